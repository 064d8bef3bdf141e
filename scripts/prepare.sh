#!/bin/bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that Maven resolved into
# target/aars, puts their classes on the class path (target/classes, test AARs in target/test-classes),
# runs Debian's aapt over the app's resources and theirs to write R, and tells Robolectric where the
# resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-unpacked $T/generated-sources/r && mkdir -p $T/aar-unpacked $T/classes $T/test-classes $T/generated-sources/r
unpack() { # aar-file out-classes-dir
	local d=$T/aar-unpacked/$(basename "$1" .aar)
	unzip -qq -o "$1" -d "$d"
	for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qq -o "$j" -d "$2"; done
	if [ -d "$d/res" ]; then # aapt2's short <id name="x"/>, which Debian's aapt rejects
		grep -rl '<id name=' "$d/res" | xargs -r sed -i -E 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' || true
	fi
	echo "$d"
}
res=() pkgs=
for a in $T/aars/main/*.aar; do
	d=$(unpack "$a" $T/classes)
	[ -d "$d/res" ] && res+=(-S "$d/res")
	pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
for a in $T/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes >/dev/null; done
unzip -qq -o $T/glide-jetified.jar -d $T/classes
rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
	-S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
	-J $T/generated-sources/r --extra-packages "${pkgs#:}" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.brimenix.amarsticker
PROPS
