#!/usr/bin/env python3
"""Flatten an AAR dependency graph Gradle-style (highest version wins) so Maven can
consume it as an explicit list (each entry with exclusions *:*).
usage: flatten.py G:A:V [G:A:V ...]  -> prints <dependency> XML for all nodes"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
def pom_path(g, a, v): return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.pom')
def fetch_many(gavs):
    need = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not need: return
    d = tempfile.mkdtemp()
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g, a, v in need)
    open(os.path.join(d, 'pom.xml'), 'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>t</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-q', '-B', 'dependency:resolve'], cwd=d, capture_output=True, text=True)
    for x in need:
        if not os.path.exists(pom_path(*x)):
            subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={x[0]}:{x[1]}:{x[2]}:pom', '-Dtransitive=false'], capture_output=True)
        if not os.path.exists(pom_path(*x)): print('MISSING POM', x, file=sys.stderr)
def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]
def clean(v):
    m = re.fullmatch(r'\[([^,\]]+)\]', v) or re.fullmatch(r'\[([^,\]]+),[^\]]*[\])]', v)
    return m.group(1) if m else v
info = {}
def load(g, a, v):
    k = (g, a, v)
    if k in info: return info[k]
    fetch_many([k])
    t = ET.parse(pom_path(g, a, v)).getroot()
    pk = (t.findtext(NS + 'packaging') or 'jar').strip()
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    pe = t.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def sub(s): return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    deps = []
    de = t.find(NS + 'dependencies')
    if de is not None:
        for d in de.findall(NS + 'dependency'):
            sc = (d.findtext(NS + 'scope') or 'compile').strip()
            if sc not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '').strip() == 'true': continue
            dv = d.findtext(NS + 'version')
            if dv is None: print('NO VERSION', k, d.findtext(NS + 'artifactId'), file=sys.stderr); continue
            deps.append((sub(d.findtext(NS + 'groupId').strip()), sub(d.findtext(NS + 'artifactId').strip()), clean(sub(dv.strip()))))
    info[k] = (pk, deps)
    return info[k]
def traversable(g, pk): return pk == 'aar' or g.startswith('androidx.') or g.startswith('com.google.android')
ALIGN = [x.split('=',1)[1] for x in sys.argv[1:] if x.startswith('--align=')]
FORCE = dict(x.split('=',1)[1].split('@') for x in sys.argv[1:] if x.startswith('--force='))  # --force=group:artifact@version or group@version
roots = [tuple(x.split(':')) for x in sys.argv[1:] if not x.startswith('--')]
def adjust(d):
    for grp in ALIGN:
        ks = [k for k in d if k[0] == grp]
        if ks:
            m = max((d[k] for k in ks), key=vkey)
            for k in ks: d[k] = m
    for k in d:
        if k[0] + ':' + k[1] in FORCE: d[k] = FORCE[k[0] + ':' + k[1]]
        elif k[0] in FORCE: d[k] = FORCE[k[0]]
    return d
sel = {}
for g, a, v in roots: sel[(g, a)] = v
while True:
    reach, frontier, want = set(), [(g, a) for g, a, _ in roots], {}
    for g, a, v in roots: want[(g, a)] = v
    # BFS with current selection
    todo = list(frontier)
    while todo:
        fetch_many([(g, a, sel[(g, a)]) for g, a in todo])
        nxt = []
        for g, a in todo:
            if (g, a) in reach: continue
            reach.add((g, a))
            pk, deps = load(g, a, sel[(g, a)])
            if not traversable(g, pk): continue
            for dg, da, dv in deps:
                cur = want.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur): want[(dg, da)] = dv
                if (dg, da) not in sel or vkey(dv) > vkey(sel[(dg, da)]): sel[(dg, da)] = dv
                if (dg, da) not in reach: nxt.append((dg, da))
        todo = nxt
    newsel = adjust({k: want[k] for k in reach})
    for k in reach: sel[k] = newsel[k]
    if all(sel[k] == newsel[k] for k in reach) and len(reach) == len([k for k in sel if k in reach]):
        # stable once a further pass changes nothing
        if getattr(sys.modules[__name__], '_last', None) == (frozenset(reach), tuple(sorted(newsel.items()))): break
        sys.modules[__name__]._last = (frozenset(reach), tuple(sorted(newsel.items())))
for g, a in sorted(reach):
    v = sel[(g, a)]; pk, _ = load(g, a, v)
    trav = traversable(g, pk)
    typ = '<type>aar</type>' if pk == 'aar' else ''
    exc = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>' if trav else ''
    print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{exc}</dependency>')
