#!/bin/bash
# Unpacks the AARs that Maven copied, makes R and the resource APK with Debian's aapt, and checks
# that every R.<type>.<name> the sources use is defined. Run by Maven: resources.sh <build dir>
set -euo pipefail
cd "$(dirname "$0")/.."
B=$1
mkdir -p "$B/classes" "$B/aar" "$B/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$B/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$B/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$B/generated-sources/r" -F "$B/app.ap_"

# every R.<type>.<name> that the app's sources use must be in the app's R
R=$B/generated-sources/r/cn/com/valvovel/par/R.java
missing=$({ grep -rhoP '(?<![\w.])R\.\w+\.\w+' src/main/java stubs/java 2>/dev/null || true; } | sort -u | while read -r ref; do
  type=$(echo "$ref" | cut -d. -f2); field=$(echo "$ref" | cut -d. -f3)
  awk -v t="$type" -v f="$field" '
    $0 ~ "public static final class " t " " {in_t=1; next}
    in_t && /^    }/ {in_t=0}
    in_t && $0 ~ "[ ]" f "[ =;]" {found=1}
    END {exit !found}' "$R" || echo "$ref"
done)
if [ -n "$missing" ]; then
  echo "resources.sh: R names used by the sources and not defined:" >&2
  echo "$missing" >&2
  exit 1
fi
