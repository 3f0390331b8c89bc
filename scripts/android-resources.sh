#!/usr/bin/env bash
# Build step that Maven runs (pom.xml): Maven puts no AAR on a class path, so this unpacks each AAR
# that the dependency plugin copied, puts its classes (classes.jar and libs/*.jar) into the classes
# folder, and, for the main build, makes R for the app and every library package with Debian's aapt,
# and the binary resources (target/resources.ap_) that Robolectric reads.
#   android-resources.sh main <framework-res.apk>   from generate-sources
#   android-resources.sh test                        from generate-test-sources
set -euo pipefail
cd "$(dirname "$0")/.."
target=target

unpack() { # $1: folder of .aar files, $2: classes folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -s "$jar" ] && unzip -qq -o "$jar" -d "$2" -x "META-INF/*" 2>/dev/null || true
        done
    done
}

if [ "$1" = test ]; then
    unpack $target/test-aars $target/test-classes
    exit 0
fi

rm -rf $target/aar  # no folders left from AARs that are no longer copied
unpack $target/aar-files $target/classes
res=(-S src/main/res)
packages=()
for dir in $target/aar/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p $target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J $target/generated-sources/r \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$2" ${extra:+--extra-packages "$extra"} \
    -F $target/resources.ap_
# aapt also writes Manifest.java for the permissions the manifest declares; the first commit holds
# that class, and it is built once.
rm -f $target/generated-sources/r/com/velletor/niuren/Manifest.java
