#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, then lets Debian's aapt
# make R for the app and for each AAR that has resources, and the resources apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
# AARs built on the old support library get Jetifier's AndroidX names first, as the Android build does.
old=()
for aar in $T/aars/refresh-*.aar $T/aars/arouter-api-*.aar; do
  [ -f "$aar" ] && [ ! -f "$aar.jetified" ] && old+=("$aar" "$aar.new")
done
if [ ${#old[@]} -gt 0 ]; then
  mvn -B -q -f tools/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$(cd $T && pwd)/jetifier.cp"
  java -cp "$(cat $T/jetifier.cp)" tools/Jetify.java "${old[@]}" 2>/dev/null
  for ((i = 0; i < ${#old[@]}; i += 2)); do mv "${old[i+1]}" "${old[i]}"; touch "${old[i]}.jetified"; done
fi
res_args=(-S src/main/res)
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 lacks the <id> tag of newer resource files.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# The app's Manifest class (its custom permission) is in the sources already.
rm -f $T/generated-sources/r/com/valvitec/redshop/Manifest.java
