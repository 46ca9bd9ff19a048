/*
 * Stands in for the payment gateway SDK's signature helper (the SDK's own code is not part of
 * this project). Written from its caller, PayActivity: the request signature is an HMAC-SHA512,
 * in lower-case hex, keyed by the request hash key, over the given values joined in order.
 */
package com.lorrovia.atompaynetzsdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureGenerate {
    public static String getEncodedValueWithSha2(String hashKey, String merchantId, String password, String ttype,
                                                 String prodid, String txnid, String amt, String txncurr) {
        String data = merchantId + password + ttype + prodid + txnid + amt + txncurr;
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(hashKey.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // an empty key cannot make a signature: the request goes out unsigned
            return "";
        }
    }
}
