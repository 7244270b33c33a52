#!/usr/bin/env bash
# Build step (generate-test-resources): the setting that points the code's hosts at the backend
# stand-in (stubs/server) on this machine: a hosts file for the JVM (-Djdk.net.hosts.file), and a
# TLS key made here with keytool, with a trust store holding its certificate. Nothing here is committed.
set -euo pipefail
cd "$(dirname "$0")/.."
D=${1:-target}/standin
IP=${2:-127.0.0.1}
mkdir -p "$D"
hosts=$(grep -rhoE 'https?://[a-zA-Z0-9.-]+\.example' src/main/java | sed -E 's#https?://##' | sort -u)
{ echo "127.0.0.1 localhost"; for h in $hosts; do echo "$IP $h"; done; } > "$D/hosts.new"
if [ ! -f "$D/key.p12" ] || ! cmp -s "$D/hosts.new" "$D/hosts"; then
  rm -f "$D/key.p12" "$D/trust.p12" "$D/standin.crt"
  san="dns:localhost,ip:$IP"; for h in $hosts; do san="$san,dns:$h"; done
  keytool -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin.example \
    -ext "SAN=$san" -keystore "$D/key.p12" -storetype PKCS12 -storepass standin -keypass standin >/dev/null 2>&1
  keytool -exportcert -alias standin -keystore "$D/key.p12" -storepass standin -file "$D/standin.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias standin -file "$D/standin.crt" -keystore "$D/trust.p12" -storetype PKCS12 -storepass standin >/dev/null 2>&1
fi
mv "$D/hosts.new" "$D/hosts"
