#!/usr/bin/env python3
"""Stand-in for the warehouse PHP web service that the app calls (ITetelService, ILeltarService).

Serves those endpoints under /webservice/ on 127.0.0.1, port from the first argument (default 8080).
Items and shelf stock come from data.json beside this file; inventory lines are kept in memory.
An error reply is HTTP 400 or 404 with a JSON string body such as "-10"."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
LELTAR = []  # recorded inventory lines: raktar_kod, tetel_kod, mennyiseg, lejarat, felhasznalo


class Hiba(Exception):
    def __init__(self, status, kod):
        self.status, self.kod = status, kod


def raktarak(kodok):
    kodok = [k for k in kodok.split(",") if k]
    if not kodok or any(k not in DATA["raktarak"] for k in kodok):
        raise Hiba(400, "-10")
    return kodok


def tetel(kod, hibakod="-1", status=404):
    for t in DATA["tetelek"]:
        if t["kod"] == kod:
            return t
    raise Hiba(status, hibakod)


def keszlet(tetel_kod, kodok):
    return [k for k in DATA["polckeszlet"] if k["tetel_kod"] == tetel_kod and k["raktar_kod"] in kodok]


def szam(ertek):
    return str(int(ertek)) if ertek == int(ertek) else str(ertek)


def get_tetel_adat(q):
    raktarak(q("raktarkodok"))
    for t in DATA["tetelek"]:
        if q("vonalkod") in t["vonalkodok"].split(","):
            return t
    raise Hiba(404, "-1")


def get_tetel_adat_kod(q):
    raktarak(q("raktarkodok"))
    return tetel(q("tetel_kod"))


def get_tetel_keres(q):
    return [t for t in DATA["tetelek"] if all(q(p).lower() in t[k].lower() for p, k in
            (("tetel_nev", "megnevezes"), ("cikkszam", "cikkszam"), ("csoport", "csoport")))]


def delete_vonalkod_torlese(q):
    for t in DATA["tetelek"]:
        vonalkodok = t["vonalkodok"].split(",")
        if q("vonalkod") in vonalkodok:
            vonalkodok.remove(q("vonalkod"))
            t["vonalkodok"] = ",".join(vonalkodok)
            return "1"
    raise Hiba(404, "-1")


def get_leltar_lista(q):
    kodok = raktarak(q("raktarkodok"))
    sorok = [dict(tetel_kod=s["tetel_kod"], cikkszam=t["cikkszam"], megnevezes=t["megnevezes"], mennyiseg=s["mennyiseg"], mee=t["mee"],
                  lejarat=s["lejarat"])
             for s in LELTAR if s["felhasznalo"] == q("felhasznalo") and s["raktar_kod"] in kodok
             for t in [tetel(s["tetel_kod"])]]
    if not sorok:
        raise Hiba(400, "-80")
    return sorok


def get_leltar_polc_keszlet(q):
    lejaratok = [k["lejarat"] for k in keszlet(q("tetel_kod"), raktarak(q("raktarkodok"))) if k["lejarat"]]
    return {"lejarat": min(lejaratok) if lejaratok else "-"}


def get_leltar_felvitel_eloteszt(q):
    kodok = raktarak(q("raktar_kod"))
    tetel(q("tetel_kod"), "-2", 400)
    polcon = keszlet(q("tetel_kod"), kodok)
    if not polcon:
        raise Hiba(400, "-20")
    leltarozott = sum(float(s["mennyiseg"]) for s in LELTAR if s["tetel_kod"] == q("tetel_kod") and s["raktar_kod"] in kodok)
    return {"mennyiseg": szam(sum(float(k["mennyiseg"]) for k in polcon)), "leltarozott_mennyiseg": szam(leltarozott)}


def post_leltar_felvitele(adat):
    raktarak(adat.get("raktar_kod") or "")
    tetel(adat.get("tetel_kod"), "-3", 400)
    try:
        mennyiseg = float(adat.get("mennyiseg"))
    except (TypeError, ValueError):
        raise Hiba(400, "-3")
    LELTAR.append(dict(raktar_kod=adat["raktar_kod"], tetel_kod=adat["tetel_kod"], mennyiseg=szam(mennyiseg),
                       lejarat=adat.get("lejarat") or "", felhasznalo=adat.get("felhasznalo") or ""))
    return "1"


VEGPONTOK = {
    ("GET", "GetTetelAdat.php"): get_tetel_adat,
    ("GET", "GetTetelAdatKod.php"): get_tetel_adat_kod,
    ("GET", "GetTetelKeres.php"): get_tetel_keres,
    ("DELETE", "DeleteVonalkodTorlese.php"): delete_vonalkod_torlese,
    ("GET", "GetLeltarLista.php"): get_leltar_lista,
    ("GET", "GetLeltarPolcKeszlet.php"): get_leltar_polc_keszlet,
    ("GET", "GetLeltarFelvitelEloteszt.php"): get_leltar_felvitel_eloteszt,
}


class Kezelo(BaseHTTPRequestHandler):
    def valasz(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def kezel(self):
        url = urlparse(self.path)
        mappa, _, nev = url.path.lstrip("/").partition("/")
        params = parse_qs(url.query, keep_blank_values=True)
        try:
            if mappa != "webservice":
                raise Hiba(404, "-1")
            if (self.command, nev) == ("POST", "PostLeltarFelvitele.php"):
                hossz = int(self.headers.get("Content-Length") or 0)
                try:
                    adat = json.loads(self.rfile.read(hossz) or b"{}")
                except ValueError:
                    raise Hiba(400, "-3")
                self.valasz(200, post_leltar_felvitele(adat))
            elif (self.command, nev) in VEGPONTOK:
                self.valasz(200, VEGPONTOK[(self.command, nev)](lambda p: params.get(p, [""])[0]))
            else:
                raise Hiba(404, "-1")
        except Hiba as hiba:
            self.valasz(hiba.status, hiba.kod)

    do_GET = do_POST = do_DELETE = kezel


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("webservice: http://127.0.0.1:%d/webservice/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Kezelo).serve_forever()
