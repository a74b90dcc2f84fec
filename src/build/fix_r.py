#!/usr/bin/env python3
"""Put back, in every generated R.java, the <declare-styleable> entries for framework attrs newer than
aapt's API-29 framework that fix_res.py had to drop (e.g. ColorStateListItem_android_lStar, read by
androidx.core): the attr id comes from android.R$attr of the android-all jar (SDK 35), the id is
inserted into the styleable array in sorted order and the index fields are renumbered.
usage: fix_r.py <android-all.jar> <generated-r-dir> <dropped-list-file>..."""
import glob, os, re, subprocess, sys

jar, gen, lists = sys.argv[1], sys.argv[2], sys.argv[3:]
dropped = {}
for f in lists:
    for line in open(f):
        if line.strip():
            st, attr = line.split()
            dropped.setdefault(st, set()).add(attr)
if not dropped:
    sys.exit(0)
out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True, check=True).stdout
ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'public static final int (\w+) = (-?\d+);', out)}
ARR = re.compile(r'public static final int\[\] (\w+) = \{([^}]*)\};')
for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    src = open(path, encoding='utf-8').read()
    arrays = {m.group(1): m for m in ARR.finditer(src)}
    names = sorted(arrays, key=len, reverse=True)
    changed = src
    for st, attrs in dropped.items():
        if st not in arrays:
            continue
        old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', arrays[st].group(2))]
        add = [ids[a] for a in sorted(attrs) if a in ids]
        new = sorted(set(old + add))
        def renum(m):
            field, idx = m.group(1), int(m.group(2))
            owner = next((n for n in names if field.startswith(n + '_')), None)
            if owner != st:
                return m.group(0)
            return f'public static final int {field} = {new.index(old[idx])};'
        changed = re.sub(r'public static final int (' + re.escape(st) + r'_\w+) = (\d+);', renum, changed)
        arr_txt = 'public static final int[] %s = {\n            %s\n        };' % (st, ', '.join('0x%08x' % i for i in new))
        extra = ''.join(f'\n        public static final int {st}_android_{a} = {new.index(ids[a])};' for a in sorted(attrs) if a in ids)
        changed = changed.replace(arrays[st].group(0), arr_txt + extra, 1)
    if changed != src:
        open(path, 'w', encoding='utf-8').write(changed)
