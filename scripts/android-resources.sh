#!/usr/bin/env bash
# Puts the AAR dependencies' classes on the class paths and links the Android resources with aapt 1:
# R for the app, for com.valmelia.booking.resources and for every library, and resources.ap_ for Robolectric.
set -euo pipefail
build=$1
root=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$build/aar-unpacked
rdir=$build/generated-sources/r
rm -rf "$unpacked" "$rdir" "$build/ids-res"
mkdir -p "$unpacked" "$build/classes" "$build/test-classes" "$rdir" "$build/ids-res/values"
res_args=()
packages=com.valmelia.booking.resources
for kind in main test; do
    out=$build/classes
    [ "$kind" = test ] && out=$build/test-classes
    for aar in "$build/aars/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$unpacked/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
        done
        if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
        fi
    done
done

# aapt 1 predates some forms the libraries' resources use: rewrite them, and declare every @+id/ up front.
python3 - "$build/ids-res/values/ids.xml" "$root/src/main/res" "$unpacked" <<'PY'
import pathlib, re, sys
ids = set()
for top in sys.argv[2:]:
    for f in pathlib.Path(top).rglob("*.xml"):
        if "/res/" not in str(f):
            continue
        text = f.read_text(encoding="utf-8")
        ids.update(re.findall(r"@\+id/([A-Za-z0-9_]+)", text))
        if f.parent.name.startswith("values") and top != sys.argv[2]:
            new = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", new)
            new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            if new != text:
                f.write_text(new, encoding="utf-8")
items = "".join(f'    <item type="id" name="{i}"/>\n' for i in sorted(ids))
pathlib.Path(sys.argv[1]).write_text(f"<resources>\n{items}</resources>\n", encoding="utf-8")
PY

aapt package -f -m --auto-add-overlay --max-res-version 29 \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res_args[@]}" -S "$build/ids-res" \
    --extra-packages "$packages" \
    -J "$rdir" -F "$build/resources.ap_"
