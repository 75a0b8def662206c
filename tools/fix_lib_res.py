#!/usr/bin/env python3
"""Make AAR res/ folders digestible for Debian's aapt (v1, framework-res of API 29).
usage: fix_lib_res.py <framework-attrs.txt> <compat-res-dir> <res-dir>...
 - <id name="x"/> (aapt2 shorthand)          -> <item type="id" name="x"/>
 - <attr format=".." name="android:X"/>      -> <attr name="android:X"/> (aapt v1 reads a format as a redefinition)
 - @id/x in layouts (forward references)    -> @+id/x
 - android:NAME unknown to framework-res 29 (e.g. lStar, API 31):
     in <declare-styleable>: -> placeholder attr compat_android_NAME (the R field
       Styleable_android_NAME is restored afterwards by renaming, so library code
       that reads that index still links; the value is just never set)
     <item name="android:NAME"> in styles and android:NAME="..." in XML: removed
Prints the unknown names."""
import re, sys, os
fw = set(open(sys.argv[1]).read().split())
compat_dir, dirs = sys.argv[2], sys.argv[3:]
unknown = set()
# aapt2 <macro>: collect all, drop them, substitute @macro/NAME by the body later
macros = {}
for d in dirs:
    for root, _, files in os.walk(d):
        if not os.path.basename(root).startswith('values'): continue
        for f in files:
            p = os.path.join(root, f)
            t = open(p, encoding='utf-8').read()
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S): macros[m.group(1)] = m.group(2).strip()
def expand(s):
    for _ in range(5):
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if n == s: break
        s = n
    return s
def dedupe_styleables(s):
    def fix(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr\b)', m.group(0)):
            k = re.match(r'<attr\s+name="([^"]+)"', line)
            if k and k.group(1) in seen and line.rstrip().endswith('/>'): continue
            if k: seen.add(k.group(1))
            out.append(line)
        return ''.join(out)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix, s, flags=re.S)
def unk(n):
    if n not in fw: unknown.add(n); return True
    return False
for d in dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if not f.endswith('.xml'): continue
            p = os.path.join(root, f)
            s = open(p, encoding='utf-8').read(); o = s
            values = os.path.basename(root).startswith('values')
            s = expand(s)
            if values:
                s = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', s, flags=re.S)
                s = dedupe_styleables(s)
                s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"\s*/>', r'<attr name="\1"/>', s)
                s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', lambda m: f'<attr name="compat_android_{m.group(1)}"/>' if unk(m.group(1)) else m.group(0), s)
                s = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: '' if unk(m.group(1)) else m.group(0), s)
            else:
                s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unk(m.group(1)) else m.group(0), s)
                s = re.sub(r'"@id/', '"@+id/', s)
            if s != o: open(p, 'w', encoding='utf-8').write(s)
os.makedirs(os.path.join(compat_dir, 'values'), exist_ok=True)
with open(os.path.join(compat_dir, 'values', 'compat_attrs.xml'), 'w') as fh:
    fh.write('<resources>\n' + ''.join(f'  <attr name="compat_android_{n}" format="float|integer|boolean|color|dimension|string|reference|fraction"/>\n' for n in sorted(unknown)) + '</resources>\n')
print(' '.join(sorted(unknown)))
