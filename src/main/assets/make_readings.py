#!/usr/bin/env python3
"""Builds the daily readings data (placeholder text written for this project).

Run from this folder: python3 make_readings.py
Writes readings.db here (table readings keyed by day of year 1..366, labelled with the 2026
calendar, plus the empty user tables), and ../res/raw/verse.json, ../res/raw/prayers.json and
../res/raw/cool.wav (a one-second tone).
"""
import datetime, json, math, os, sqlite3, struct, wave

HERE = os.path.dirname(os.path.abspath(__file__))
RAW = os.path.join(HERE, "..", "res", "raw")
YEAR = 2026
BOOKS = ["Genesis", "Exodus", "Isaiah", "Jeremiah", "Wisdom", "Sirach", "Acts", "Romans",
         "1 Corinthians", "Hebrews", "James", "1 John"]
PSALMS = [1, 8, 19, 23, 27, 34, 46, 63, 84, 91, 100, 103, 121, 139, 145, 150]
GOSPELS = ["Matthew", "Mark", "Luke", "John"]
THEMES = ["patience", "mercy", "courage", "gratitude", "forgiveness", "hope", "humility",
          "service", "trust", "joy", "peace", "faithfulness"]
MYSTERIES = ["Glorious", "Joyful", "Sorrowful", "Glorious", "Luminous", "Sorrowful", "Joyful"]


def season(d):
    if d < datetime.date(YEAR, 1, 12):
        return "Christmas Time"
    if datetime.date(YEAR, 2, 18) <= d < datetime.date(YEAR, 4, 5):
        return "Lent"
    if datetime.date(YEAR, 4, 5) <= d <= datetime.date(YEAR, 5, 24):
        return "Easter Time"
    if datetime.date(YEAR, 11, 29) <= d < datetime.date(YEAR, 12, 25):
        return "Advent"
    if d >= datetime.date(YEAR, 12, 25):
        return "Christmas Time"
    return "Ordinary Time"


def row(n):
    d = datetime.date(YEAR, 1, 1) + datetime.timedelta(days=n - 1)
    if d.year != YEAR:  # day 366 only exists in leap years
        day = "31 December (leap years)"
        d = datetime.date(YEAR, 12, 31)
    else:
        day = d.strftime("%A, %d %B").replace(" 0", " ")
    sunday = d.weekday() == 6
    theme = THEMES[n % len(THEMES)]
    book = BOOKS[n % len(BOOKS)]
    ch = n % 20 + 1
    first = f"{book} {ch}:1-8: Placeholder first reading for day {n}: a short passage on {theme}."
    psalm = f"Psalm {PSALMS[n % len(PSALMS)]}: Placeholder response: we sing of {theme} all our days."
    second = (f"{BOOKS[(n + 5) % len(BOOKS)]} {ch + 1}:3-9: Placeholder second reading for day {n}."
              if sunday else "No Reading")
    alleluia = f"Alleluia, alleluia. Placeholder acclamation on {theme}. Alleluia."
    gospel = (f"{GOSPELS[n % 4]} {ch}:10-20: Placeholder gospel for day {n}: "
              f"a short story about {theme} told to the crowd.")
    reflections = f"Placeholder reflection for day {n}: where can {theme} grow in my day today?"
    procession = f"Placeholder entrance verse for day {n}."
    mystery = MYSTERIES[(d.weekday() + 1) % 7] + " Mysteries"
    return (n, day, f"Lectionary {n}", season(d), first, psalm, second, alleluia, gospel,
            reflections, procession, mystery)


def make_db():
    path = os.path.join(HERE, "readings.db")
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.executescript("""
        CREATE TABLE readings (id INTEGER PRIMARY KEY, day TEXT, lectionary TEXT, season TEXT,
            first_reading TEXT, responsorial_psalm TEXT, second_reading TEXT, alleluia TEXT,
            gospel TEXT, reflections TEXT, procession TEXT, mystery TEXT);
        CREATE TABLE favorites (favorite_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER UNIQUE,
            FOREIGN KEY (id) REFERENCES readings(id) ON DELETE CASCADE);
        CREATE TABLE reflections (reflection_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,
            reflection_text TEXT, reflection_color TEXT,
            created_at TEXT DEFAULT (datetime('now','localtime')),
            FOREIGN KEY (id) REFERENCES readings(id) ON DELETE CASCADE);
        PRAGMA user_version = 5;
    """)
    db.executemany("INSERT INTO readings VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", [row(n) for n in range(1, 367)])
    db.commit()
    db.execute("VACUUM")
    db.close()


def make_raw():
    verses = [{"id": str(n),
               "text": f"Placeholder verse for day {n}: keep {THEMES[n % len(THEMES)]} close to your heart today.",
               "reference": f"{BOOKS[n % len(BOOKS)]} {n % 20 + 1}:{n % 30 + 1}"} for n in range(1, 367)]
    with open(os.path.join(RAW, "verse.json"), "w") as f:
        json.dump(verses, f, indent=0)
    prayers = [{"id": str(n), "text": f"Placeholder prayer {n}: we ask for {t} in all we do today."}
               for n, t in enumerate(THEMES[:7], 1)]
    with open(os.path.join(RAW, "prayers.json"), "w") as f:
        json.dump(prayers, f, indent=0)
    with wave.open(os.path.join(RAW, "cool.wav"), "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(8000)
        w.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * 440 * i / 8000)))
                               for i in range(8000)))


if __name__ == "__main__":
    make_db()
    make_raw()
