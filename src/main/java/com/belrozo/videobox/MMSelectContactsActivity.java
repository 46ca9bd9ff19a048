package com.belrozo.videobox;

import java.io.Serializable;

/**
 * Phone host of the contact selection; here only its payload is used.
 */
public class MMSelectContactsActivity {
    /**
     * What the contact selection is opened with, handed over as "paramters".
     */
    public static class SelectContactsParamter implements Serializable {
    }
}
