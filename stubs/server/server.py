#!/usr/bin/env python3
"""Stand-in for the servers the app calls: the content API (203.0.113.10), the push panel, the update,
log and share hosts and the operator portal (MSISDN, subscription).  It works out each answer from its
data file and the request, and records every request.

Usage: python3 stubs/server/server.py [port]   (default 80)
Env: STUB_DATA (data file, default data.json here), STUB_LOG (request log, default requests.log here).
Serves both as the HTTP proxy of the app's JVM (absolute URL in the request line) and as the origin
server (site from the Host header).  Prints its port, then one line per request: method, URL, body.
"""
import hashlib
import json
import os
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, quote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.environ.get('STUB_DATA') or os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)
LOG = os.environ.get('STUB_LOG') or os.path.join(HERE, 'requests.log')
LOCK = threading.Lock()
API = '203.0.113.10/serviceapi/api/'
PORTAL = 'http://wap.portal.example/'


def png(name):
    """A 64x64 PNG of one colour, taken from a hash of the file name."""
    raw = (b'\x00' + hashlib.md5(name.encode()).digest()[:3] * 64) * 64

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 64, 64, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def norm(text):
    return (text or '').replace('_', ' ').strip().lower()


def stickers(q, term=None, cat=None, top=False):
    """{"stickers":[...]}: filtered by title and/or category, by Like if top, sliced by start/end."""
    items = [s for s in DATA['stickers'] if norm(term) in norm(s['ContentTitle'])
             and (cat is None or s['Category'].lower() == cat.strip().lower())]
    if top:
        items.sort(key=lambda s: -int(s['Like'] or 0))
    end = q.get('end')
    items = items[int(q.get('start') or 0):int(end) if end else None]
    return {'stickers': [{k: v for k, v in s.items() if k != 'Category'} for s in items]}


def like(q):
    """Raises the sticker's Like by one; the new count as a JSON string, e.g. "13"."""
    with LOCK:
        for s in DATA['stickers']:
            if s['GraphicsCode'] == q.get('contentcode', '').strip():
                s['Like'] = str(int(s['Like'] or 0) + 1)
                return '"%s"' % s['Like']
    return 'ERROR'


def push(q):
    return {'Table': [DATA['push']]}


# key: host + path, lower case; value: query/form (keys lower case) -> dict/list (JSON), str, or
# ('redirect', url)
ROUTES = {
    API + 'amarsticker/newstickers': lambda q: stickers(q),
    API + 'amarsticker/searchnewsticker': lambda q: stickers(q, q.get('search')),
    API + 'amarsticker/topstickers': lambda q: stickers(q, top=True),
    API + 'amarsticker/topstickerssearch': lambda q: stickers(q, q.get('searchtitle'), top=True),
    API + 'amarsticker/searchstickerbycategory': lambda q: stickers(q, cat=q.get('contentcode', '')),
    API + 'amarsticker/stickerthemelist': lambda q: {'stickers': DATA['themes']},
    API + 'amarsticker/likeurl': like,
    API + 'amarsticker/adplaytextlist': lambda q: DATA['ad_texts'],
    API + 'newcategory.aspx': lambda q: {'Stickers': [{'imageUrl': c['imageUrl'], 'CategoryId': c['CategoryId']}
                                                      for c in DATA['selfie_categories']]},
    API + 'uploadedimagecategory.aspx': lambda q: {'Stickers': [i for c in DATA['selfie_categories']
                                                                if c['CategoryId'] == q.get('catid', '').strip()
                                                                for i in c['images']]},
    'wap.stickerhost.example/gcmpanel/amar_stickerinpush.aspx': push,
    'updates.example/sticker_app_server/amarsticker_version.txt': lambda q: DATA['version'],
    'updates.example/sticker_app_server/amarsticker_version_reason.txt': lambda q: DATA['version_reason'],
    'wap.portal.example/msisdn': lambda q: DATA['msisdn'] or 'ERROR',
    # ConsentWebPage: the charge page it opens sends back to the portal without isChargeSuccess (unpaid)
    'wap.portal.example/subscriptionapi/api/charge/subscriptionurl':
        lambda q: {'Urls': PORTAL + 'subscriptionapi/Charge/ChargePage?MSISDN=' + quote(q.get('msisdn', ''))},
    'wap.portal.example/subscriptionapi/charge/chargepage':
        lambda q: ('redirect', PORTAL + '?msisdn=' + quote(q.get('msisdn', ''))),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length).decode('utf-8', 'replace') if length else ''
        url = self.path if '://' in self.path else 'http://%s%s' % (self.headers.get('Host', ''), self.path)
        line = ('%s %s %s' % (self.command, url, body.replace('\r', '').replace('\n', ' '))).rstrip()
        with LOCK:
            print(line, flush=True)
            with open(LOG, 'a', encoding='utf-8') as log:
                log.write(line + '\n')
        u = urlsplit(url)
        pairs = parse_qsl(u.query, keep_blank_values=True)
        if 'x-www-form-urlencoded' in self.headers.get('Content-Type', ''):
            pairs += parse_qsl(body, keep_blank_values=True)
        q = {}
        for k, v in pairs:  # a filled value wins over an empty one (LikeUrl?contentCode= plus form ContentCode)
            if v or k.lower() not in q:
                q[k.lower()] = v
        route = ROUTES.get(('%s%s' % (u.hostname or '', u.path)).lower())
        if route:
            res = route(q)
        elif u.path.lower().endswith(('.png', '.gif', '.jpg')) or u.path.lower().startswith('/cms/'):
            return self.send(png(u.path.rsplit('/', 1)[-1]), 'image/png')
        elif 'json' in self.headers.get('Content-Type', ''):
            res = {'Status': '1'}  # a JSON request (the Volley logs) reads a JSON object back
        else:
            res = '1'
        if isinstance(res, tuple):
            self.send_response(302)
            self.send_header('Location', res[1])
            self.send_header('Content-Length', '0')
            return self.end_headers()
        if isinstance(res, str):
            return self.send(res.encode(), 'text/plain; charset=utf-8')
        self.send(json.dumps(res).encode(), 'application/json; charset=utf-8')

    do_POST = do_GET

    def send(self, data, kind):
        self.send_response(200)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1] if len(sys.argv) > 1 else 80)),
                                 Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
