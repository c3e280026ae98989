#!/bin/sh
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR into target/aar:
# unpack each AAR, put its classes.jar on target/classes, aapt app + library res into target/app.ap_,
# compile the generated R classes, and write the file Robolectric reads to find the apk and manifest.
set -e
B=$PWD/target; RES=; PKGS=
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
mkdir -p "$B/classes/com/android/tools" "$B/r"
for a in "$B"/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; x "$a" "$d"
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$B/classes"
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
# aapt v1 does not know the <id name=".."/> shorthand that newer AARs use
grep -rl '<id name=' "$B"/aar/*/res | xargs -r sed -i 's/<id name=/<item type="id" name=/'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J "$B/r" -F "$B/app.ap_" --extra-packages "${PKGS#:}"
javac -nowarn -d "$B/classes" $(find "$B/r" -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$B/app.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$B/classes/com/android/tools/test_config.properties"
