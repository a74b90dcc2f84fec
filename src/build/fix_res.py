#!/usr/bin/env python3
"""Rewrite an AAR's res/ (in place) so Debian's aapt v1 (API 29 framework) accepts it.
usage: fix_res.py <framework-attr-names.txt> <res-dir> [...]"""
import os, re, shutil, sys

MAX_API = 29  # API level of Debian's framework-res.apk

def fix_dir(res):
    # 0) drop configurations newer than the framework aapt compiles against (color-v31, values-v34, ...):
    #    they use attrs/resources aapt can't resolve (android:lStar, @android:color/system_*); runtime falls back to older ones
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(?:-|$)', d)
        if m and int(m.group(1)) > MAX_API:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = []
    for root, _, names in os.walk(res):
        for n in names:
            if n.endswith('.xml'):
                files.append(os.path.join(root, n))
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    # 1) <macro name="n">value</macro> (aapt2-only): collect, drop, inline @macro/n below
    for f, t in texts.items():
        if '<macro' in t:
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                macros[m.group(1)] = m.group(2).strip()
            texts[f] = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S)
    for f, t in texts.items():
        new = t
        if macros and '@macro/' in new:
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if not os.path.basename(os.path.dirname(f)).startswith('values'):
            # 4) forward references to ids made by @+id in another file: aapt1 wants @+id
            new = re.sub(r'="@id/', '="@+id/', new)
            # 6) XML attributes the API-29 framework lacks (android:lStar, ...): drop them
            new = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: '' if m.group(1) not in FW_ATTRS else m.group(0), new)
        else:
            # 2) <id name="x"/> -> <item type="id" name="x"/>
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            # 5) <dimen>30%</dimen> (aapt2 only) -> <item type="dimen" format="fraction">
            new = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            # 7) style items setting framework attrs newer than API 29: drop
            new = re.sub(r'\s*<item\s+name="(android:[A-Za-z0-9_]+)"\s*>.*?</item>', lambda m: '' if unknown_android(m.group(1)) else m.group(0), new, flags=re.S)
            # 3) duplicate <attr> inside one <declare-styleable>: keep the first
            def dedupe(block):
                seen = set()
                st_name = re.match(r'<declare-styleable\s+name="([^"]+)"', block.group(0)).group(1)
                def one(m):
                    name = m.group(1)
                    if unknown_android(name):
                        DROPPED.add((st_name, name[8:]))
                        return ''
                    if name in seen:
                        return ''
                    seen.add(name)
                    if name.startswith('android:'):  # android attrs can only be referenced: drop format="..."
                        return re.sub(r'\s+format="[^"]*"', '', m.group(0))
                    return m.group(0)
                return re.sub(r'<attr\s[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, block.group(0), flags=re.S)
            new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, new, flags=re.S)
        if new != t or f in macros:
            open(f, 'w', encoding='utf-8').write(new)
        texts[f] = new

FW_ATTRS = set(open(sys.argv[1]).read().split())
def unknown_android(name):
    return name.startswith('android:') and name[8:] not in FW_ATTRS
DROPPED = set()
for d in sys.argv[2:]:
    fix_dir(d)
    # styleable entries dropped here are put back into R.java by fix_r.py
    with open(os.path.join(os.path.dirname(os.path.abspath(d)), '.dropped-styleable-attrs'), 'w') as f:
        f.writelines(f'{s} {a}\n' for s, a in sorted(DROPPED))
    DROPPED.clear()
