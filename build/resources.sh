#!/usr/bin/env bash
# Unpacks the AARs the build copied into target/aars, puts their classes on the class path and
# makes R and the resource package with Debian's aapt. Run by Maven (generate-sources).
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar $t/generated-sources/r && mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/assets
unpack() { # $1: folder of .aar files, $2: where their classes go
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=$t/aar/$(basename "$1")/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$2"
    done
    if [ "$2" = $t/classes ] && [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}
res=(); pkgs=()
unpack $t/aars/main $t/classes
unpack $t/aars/test $t/test-classes
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=br.com.ixnorio.davi
P
