#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar onto the class paths, and runs aapt over the app's and the AARs' resources to make
# R.java for every package and the resource package Robolectric reads (target/resources.ap_).
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
rm -rf "$target/assets"
mkdir -p "$target/assets" "$target/aar-x" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
pkgs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
  fi
  dest="$target/classes"
  case "$name" in androidx.test*) dest="$target/test-classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  case "$name" in androidx.test*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then
    mkdir -p "$target/assets" && cp -r "$dir/assets/." "$target/assets/"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" \
  -A "$target/assets" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
# The app's Manifest.java is committed with the sources.
rm -f "$target/generated-sources/r/com/selvovex/app/Manifest.java"
