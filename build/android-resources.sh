#!/usr/bin/env bash
# Puts the AAR libraries on the class path and makes R with Debian's aapt (v1).
# Usage: android-resources.sh BUILD_DIR FRAMEWORK_RES_APK   (run by Maven in generate-sources)
set -euo pipefail
out="$1"; framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
lib="$out/aar-unpacked"; classes="$out/classes"; gen="$out/generated-sources/r"
# R packages that the first commit holds as source keep their own R.java.
own_r=" androidx.cardview androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate "
mkdir -p "$lib" "$classes" "$gen"

res_args=(-S "$root/src/main/res")
packages="com.lorrovia.atompaynetzsdk:us.zoom.videomeetings:us.zoom.androidlib"
for aar in "$out"/aars/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$lib/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    # Kotlin finds the top-level functions of a library (bundleOf, lifecycleScope) through its .kotlin_module.
    [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true; }
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      # Forms that aapt v1 cannot read, rewritten on the unpacked copy.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  if [ -n "$pkg" ] && [[ "$own_r" != *" $pkg "* ]]; then packages="$packages:$pkg"; fi
done

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$out/resources.ap_" --extra-packages "$packages"
