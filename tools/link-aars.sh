#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aars (their
# classes into target/classes, a test AAR's into target/test-classes) and links the app's resources
# with every AAR's resources through Debian's aapt, into the R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
res=()
pkgs=()
unpack() { # aar, class folder
    local d="$out/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ "$2" = target/classes ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        # androidx.core repeats the attributes of support-compat, which aapt refuses
        case "$1" in *androidx.core.core-*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
    fi
    return 0
}
for aar in target/aars/*.aar; do unpack "$aar" target/classes; done
for aar in target/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" target/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F target/resources.ap_
