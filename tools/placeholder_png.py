#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid shape (rect or circle) of one colour, optionally with a
short word on it (3x5 pixel letters, scaled to fit) in white or black, whichever reads on the colour,
or cut through the shape (cut: the word stays readable when the app tints the image).
usage: placeholder_png.py OUT.png WIDTH HEIGHT RRGGBB [rect|circle] [WORD [cut]]"""
import struct, sys, zlib
out, w, h, rgb = sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), bytes.fromhex(sys.argv[4])
shape = sys.argv[5] if len(sys.argv) > 5 else 'rect'
word = sys.argv[6].upper() if len(sys.argv) > 6 else ''
cut = sys.argv[7:] == ['cut']
# one glyph a 5-digit octal number: a digit a row, 4 = left pixel, 1 = right pixel
FONT = dict(zip('ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-+ ', '''25755 65656 34443 65556 74647 74644 34553
    55755 72227 11152 55655 44447 57755 65555 25552 65644 25563 65655 34216 72222 55557 55552 55775
    55255 55222 71247 75557 26227 61247 61216 55711 74616 34652 71222 25252 25316 00700 02720 00000'''.split()))
glyphs = [FONT[c] for c in word]
ww = 4 * len(glyphs) - 1  # the word's width in font pixels
room = .7 if shape == 'circle' else .85  # share of the shape the word may take
s = max(1, min(int(w * room) // ww, int(h * room) // 5)) if glyphs else 1
x0, y0 = (w - ww * s) // 2, (h - 5 * s) // 2
lum = lambda c: sum(k * ((v / 255) / 12.92 if v <= 10 else ((v / 255 + .055) / 1.055) ** 2.4) for k, v in zip((.2126, .7152, .0722), c))
ink = b'\xff\xff\xff' if 1.05 / (lum(rgb) + .05) >= (lum(rgb) + .05) / .05 else b'\0\0\0'
def lettered(x, y):
    gx, gy = (x - x0) // s, (y - y0) // s
    return glyphs and x >= x0 and y >= y0 and gx < ww and gy < 5 and gx % 4 < 3 and int(glyphs[gx // 4][gy]) >> (2 - gx % 4) & 1
rows = []
for y in range(h):
    row = bytearray(b'\0')
    for x in range(w):
        inside = shape == 'rect' or (x - w / 2 + .5) ** 2 / (w / 2) ** 2 + (y - h / 2 + .5) ** 2 / (h / 2) ** 2 <= 1
        letter = inside and lettered(x, y)
        row += (rgb if not letter or cut else ink) + (b'\xff' if inside and not (letter and cut) else b'\0')
    rows.append(bytes(row))
def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(b''.join(rows))) + chunk(b'IEND', b'')
open(out, 'wb').write(png)
