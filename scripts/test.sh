#!/usr/bin/env bash
# The README's test command: installs what the build needs (Debian's aapt and framework-res.apk),
# then builds from clean and runs every test.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get install -y aapt android-framework-res || { apt-get update && apt-get install -y aapt android-framework-res; }
fi
mvn -B clean verify "$@"
