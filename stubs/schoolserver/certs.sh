#!/bin/bash
# Makes the TLS files of the school-server stand-in (stubs/schoolserver): a self-signed certificate whose
# names are every host in stubs/hosts, kept in OUT/server.p12 (the server's key) and OUT/trust.p12 (a trust
# store for the client JVM: -Djavax.net.ssl.trustStore=OUT/trust.p12, password changeit). Usage: certs.sh OUT
# One pair is made per machine (in $SCHOOLSERVER_TLS, default /tmp/schoolserver-tls) and copied, so that test
# JVMs of several build dirs trust whichever of them holds the ports.
set -e
out=${1:?usage: certs.sh OUT_DIR}; here=$(cd "$(dirname "$0")" && pwd); cache=${SCHOOLSERVER_TLS:-/tmp/schoolserver-tls}
san=$(grep -v '^#' "$here/../hosts" | awk '{for(i=2;i<=NF;i++) printf "%sdns:%s", (n++?",":""), $i}'),ip:127.0.0.1
exec 9>"$cache.lock"; flock 9
if [ "$(cat "$cache/names" 2>/dev/null)" != "$san" ] || [ ! -s "$cache/trust.p12" ]; then
  mkdir -p "$cache"; rm -f "$cache"/*
  keytool -genkeypair -alias schoolserver -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.weldetor.com \
    -ext "SAN=$san" -storetype PKCS12 -keystore "$cache/server.p12" -storepass changeit -keypass changeit
  keytool -exportcert -alias schoolserver -keystore "$cache/server.p12" -storepass changeit -file "$cache/server.cer"
  keytool -importcert -noprompt -alias schoolserver -file "$cache/server.cer" -storetype PKCS12 \
    -keystore "$cache/trust.p12" -storepass changeit
  echo "$san" > "$cache/names"
fi
mkdir -p "$out"; cp "$cache/server.p12" "$cache/trust.p12" "$out/"
