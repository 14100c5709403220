#!/usr/bin/env python3
"""Rewrites the unzipped AARs' resources into the form Debian's aapt (v1) reads.

AAPT2 features the AARs use and aapt v1 lacks:
- <id name="x"/>              -> <item type="id" name="x"/>
- <macro name="m">v</macro>   -> expanded where referenced as @macro/m (as AAPT2 does), then dropped
- "@id/x" in a layout before x is declared -> "@+id/x"
- <dimen name="x">30%</dimen>   -> <item type="dimen" format="fraction" name="x">30%</item>
- <attr format=".." name="android:x"/> inside a styleable -> without the format (aapt v1 takes it
  as a second definition of the framework attribute)
usage: aapt1_compat.py AAR_DIR
"""
import os
import re
import sys

root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs
         if f.endswith(".xml") and os.sep + "res" + os.sep in d + os.sep]
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
for path in files:
    with open(path, encoding="utf-8") as f:
        for name, value in MACRO.findall(f.read()):
            macros[name] = value.strip()

for path in files:
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = MACRO.sub("", text)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    if os.sep + "values" not in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)
