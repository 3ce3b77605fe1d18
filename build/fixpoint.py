#!/usr/bin/env python3
"""Developer helper: compiles, then adds to not-built.txt every source file that a compiler
reports an error in, and repeats until the build compiles. usage: build/fixpoint.py [rounds]"""
import re, subprocess, sys, os

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
pat = re.compile(r'^(?:e: |\[ERROR\] )(?:file://)?\S*?/target/built-src/(\S+?\.(?:kt|java))[:\[]')
for rnd in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    out = subprocess.run(['mvn', '-o', '-B', 'compile'], capture_output=True, text=True).stdout
    bad = {m.group(1) for m in map(pat.search, out.splitlines()) if m}
    bad = {b if os.path.exists(os.path.join('src/main/java', b)) else 'stubs/java/' + b
           for b in bad if os.path.exists(os.path.join('src/main/java', b)) or os.path.exists(os.path.join('stubs/java', b))}
    print(f'round {rnd}: {len(bad)} files with errors', flush=True)
    if not bad:
        if 'BUILD SUCCESS' not in out:
            print(out[-3000:])
        break
    listed = [l.rstrip('\n') for l in open('not-built.txt')]
    open('not-built.txt', 'w').write(''.join(l + '\n' for l in sorted(set(listed) | bad)))
