#!/bin/sh
# Fetches the AAR libraries and unpacks each one (classes.jar and res/) under target/aar/<name>,
# before Maven resolves the system paths that point at them.
set -e
cd "$(dirname "$0")"
mvn -q -Paar initialize
for f in target/aar/*.aar; do
  d="${f%.aar}"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$f")")
done
# Debian's aapt links against an older framework: it lacks the API 31 splash attributes and
# refuses framework attributes that a library redeclares with a format.
rm -rf target/aar/core-splashscreen/res/values-v31
sed -i "/android:lStar/d" target/aar/core/res/values/values.xml
sed -i 's|<attr format="[a-z|]*" name="android:|<attr name="android:|' target/aar/constraintlayout/res/values/values.xml
