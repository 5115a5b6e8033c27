#!/usr/bin/env python3
# make_sounds.py: writes src/main/res/raw/*.wav, one short plain tone for every sound name the app
# can look up with getIdentifier(..., "raw", ...), plus yes.wav and no.wav.
# Use: python3 tools/make_sounds.py [path/to/jpinyin-1.1.8.jar]  (default: the jar in ~/.m2)
# The names come from jpinyin 1.1.8's own data (data/pinyin.dict, data/mutil_pinyin.dict) and the
# user dictionaries in src/main/assets/py, passed through the same rules as the code:
#   pinyinAdapter.setPinyin (tone marks -> "hao3", neutral syllables only when in yList),
#   pinyinchaxunActivity.pindu (sound_<initial>, sound_<letter>, sound_<final><tone>,
#   sound_<whole syllable><tone>, tone 1 written without a digit),
#   lianxiContentActivity1 (WITH_TONE_NUMBER, "5" dropped), lianxiContentActivity3 (sound_<y>) and
#   the pinyin chart (sound_<initial>, sound_<yunmu or zhengti>1).
import math
import os
import re
import sys
import wave
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RAW = os.path.join(ROOT, "src", "main", "res", "raw")
PY_ASSETS = os.path.join(ROOT, "src", "main", "assets", "py")
APP = os.path.join(ROOT, "src", "main", "java", "com", "talrivik", "pinyin", "app", "mApplication.java")
JAR = os.path.expanduser("~/.m2/repository/com/github/stuxuhai/jpinyin/1.1.8/jpinyin-1.1.8.jar")

# Constant.y: the initials and finals exercise 3 plays as sound_<y>.
EXERCISE3 = ("b p m f d t n l g k h j q x zh ch sh r z c s y w a o e i u v ai ei ui ao ou iu ie ve er "
             "an en in un vn ang eng ing ong").split()

MARKED = "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ"  # jpinyin's ALL_MARKED_VOWEL
UNMARKED = "aeiouv"                  # jpinyin's ALL_UNMARKED_VOWEL
YD = [("āáǎà", "a"), ("ōóǒò", "o"), ("ēéěè", "e"), ("īíǐì", "i"), ("ūúǔù", "u"), ("ǖǘǚǜ", "v")]  # mApplication yd1..yd6
JAVA_KEYWORDS = set("""abstract assert boolean break byte case catch char class const continue default do double
else enum extends final finally float for goto if implements import instanceof int interface long native new
package private protected public return short static strictfp super switch synchronized this throw throws
transient try void volatile while true false null""".split())


def java_array(src, name):
    m = re.search(r"String\s*\[\]\s*" + name + r"\s*=\s*\{(.*?)\}\s*;", src, re.S)
    return re.findall(r'"([^"]*)"', m.group(1))


def readings(text):
    # jpinyin's line format: key=pinyin[,pinyin...]; "null" marks a character without pinyin.
    out = []
    for line in text.splitlines():
        line = line.strip()
        if "=" in line:
            out += [p for p in line.split("=")[1].split(",") if p and p != "null"]
    return out


def with_tone_number(py):
    # PinyinHelper.convertWithToneNumber for one syllable (Java's % and / on a possible -1 index).
    s = py.replace("ü", "v")
    for c in reversed(s):
        if not ("a" <= c <= "z"):
            i = MARKED.find(c)
            r = int(math.fmod(i, 4))
            return s.replace(c, UNMARKED[int((i - r) / 4)]) + str(r + 1)
    return s + "5"


def set_pinyin(py, ylist):
    # pinyinAdapter.setPinyin: the first toned vowel becomes plain and its tone number is appended.
    for ch in py:
        for marks, plain in YD:
            if ch in marks:
                return py.replace(ch, plain) + str(marks.index(ch) + 1)
        if py in ylist:
            return py
    return None


def sub(s, b, e=None):
    # Java's String.substring: throws where Python slicing would not.
    e = len(s) if e is None else e
    if b < 0 or e > len(s) or b > e:
        raise IndexError(s)
    return s[b:e]


def pindu(pn, shengmu, yunmu, zhengti):
    # pinyinchaxunActivity.pindu for a pn ending in 1-4; None where the code throws.
    num = sub(pn, len(pn) - 1)
    if num in ("1", "5"):
        num = ""
    text = pn
    for d in "12345":
        text = text.replace(d, "")
    out = []
    try:
        if text in zhengti:
            out.append("sound_" + text + num)
        elif sub(text, 0, 2) in ("ju", "qu", "xu"):
            text = text.replace("ju", "jv").replace("qu", "qv").replace("xu", "xv")
            if len(text) == 2:
                out += ["sound_" + sub(text, 0, 1), "sound_" + sub(text, 1, 2) + num]
            elif len(text) == 3:
                out += ["sound_" + sub(text, 0, 1), "sound_" + sub(text, 1, 3) + num]
            elif len(text) == 4:
                out += ["sound_" + sub(text, 0, 1), "sound_" + sub(text, 1, 2), "sound_" + sub(text, 2, 4) + num]
        elif sub(text, 0, 2) in shengmu:
            if sub(text, 2) in yunmu:
                out += ["sound_" + sub(text, 0, 2), "sound_" + sub(text, 2) + num]
            else:
                out += ["sound_" + sub(text, 0, 2), "sound_" + sub(text, 2, 3), "sound_" + sub(text, 3) + num]
        else:
            if sub(text, 1) in yunmu:
                out += ["sound_" + sub(text, 0, 1), "sound_" + sub(text, 1) + num]
            else:
                out += ["sound_" + sub(text, 0, 1), "sound_" + sub(text, 1, 2), "sound_" + sub(text, 2) + num]
    except IndexError:
        return None
    return [s.replace("ü", "v").lower() for s in out]


def names(jar):
    src = open(APP, encoding="utf-8").read()
    ylist, shengmu = java_array(src, "y"), java_array(src, "shengmu")
    yunmu, zhengti = java_array(src, "yunmu"), java_array(src, "zhengti")
    syl = set()
    with zipfile.ZipFile(jar) as z:
        for f in ("data/pinyin.dict", "data/mutil_pinyin.dict"):
            syl.update(readings(z.read(f).decode("utf-8")))
    for f in ("pinyin7.dict", "mutil_pinyin7.dict"):
        p = os.path.join(PY_ASSETS, f)
        if os.path.exists(p):
            syl.update(readings(open(p, encoding="utf-8").read()))
    result = {"yes", "no"}
    result.update(y.replace("ü", "v").lower() for y in ylist)
    failed = set()
    for py in syl:
        result.add(with_tone_number(py).replace("ü", "v").replace("5", "").lower())
        pn = set_pinyin(py, ylist)
        if pn is None:
            continue
        result.add(pn.replace("ü", "v").lower())
        if pn[-1] in "1234":
            pieces = pindu(pn, shengmu, yunmu, zhengti)
            if pieces is None:
                failed.add(pn)
            else:
                result.update(pieces)
    result.update("sound_" + y.replace("ü", "v").lower() for y in EXERCISE3)
    result.update("sound_" + s for s in shengmu)
    result.update("sound_" + s + "1" for s in yunmu + zhengti)
    if failed:
        print("pindu throws for:", " ".join(sorted(failed)))
    bad = sorted(n for n in result if not re.fullmatch(r"[a-z][a-z0-9_]*", n) or n in JAVA_KEYWORDS)
    if bad:
        print("skipped, not a resource name:", " ".join(bad))
    return sorted(result - set(bad))


RATE = 8000


def tone(freq0, freq1, dip=False, secs=0.15, square=False):
    n = int(RATE * secs)
    phase, data = 0.0, bytearray()
    for i in range(n):
        t = i / n
        f = freq0 + (freq1 - freq0) * t
        if dip:
            f = freq0 - (freq0 - freq1) * math.sin(math.pi * t)
        phase += 2 * math.pi * f / RATE
        v = math.sin(phase)
        if square:
            v = 1.0 if v >= 0 else -1.0
        env = min(1.0, i / 80, (n - i) / 80)
        data.append(int(128 + 90 * v * env))
    return bytes(data)


def sound(name):
    if name == "yes":
        return tone(660, 660, secs=0.1) + tone(880, 880, secs=0.12)
    if name == "no":
        return tone(140, 120, secs=0.3, square=True)
    m = re.search(r"([0-9]?)$", name)
    base = 300 + (sum(map(ord, name)) % 60) * 10
    t = m.group(1)
    if t == "2":
        return tone(base * 0.8, base * 1.25)
    if t == "3":
        return tone(base, base * 0.7, dip=True)
    if t == "4":
        return tone(base * 1.25, base * 0.75)
    if t == "1":
        return tone(base * 1.2, base * 1.2)
    return tone(base, base, secs=0.1)


def main():
    jar = sys.argv[1] if len(sys.argv) > 1 else JAR
    all_names = names(jar)
    os.makedirs(RAW, exist_ok=True)
    for name in all_names:
        with wave.open(os.path.join(RAW, name + ".wav"), "wb") as w:
            w.setnchannels(1)
            w.setsampwidth(1)
            w.setframerate(RATE)
            w.writeframes(sound(name))
    print(len(all_names), "files in", RAW)


if __name__ == "__main__":
    main()
