#!/bin/sh
# Stand-in for the app's servers, not the real service: makes the self-signed TLS material of
# the stand-in server (keystore.p12 for the server, truststore.p12 for the app's JVM). Run once.
set -e
cd "$(dirname "$0")"
rm -f keystore.p12 truststore.p12 localhost.crt
keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 7300 -startdate 2025/01/01 \
  -dname "CN=localhost" -ext "SAN=DNS:localhost,IP:127.0.0.1" \
  -storetype PKCS12 -keystore keystore.p12 -storepass changeit -keypass changeit
keytool -exportcert -alias localhost -keystore keystore.p12 -storepass changeit -file localhost.crt
keytool -importcert -noprompt -alias localhost -file localhost.crt \
  -storetype PKCS12 -keystore truststore.p12 -storepass changeit
rm -f localhost.crt
