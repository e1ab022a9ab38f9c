# Builds jerusalem.db, the New Jerusalem Bible reader's database (placeholder text written for this
# project, not Bible text). Run: python3 make_jerusalem.py
import os, sqlite3

BOOKS = [("Genesis", 50, "Gn"), ("Exodus", 40, "Ex"), ("Leviticus", 27, "Lv"), ("Numbers", 36, "Nb"),
    ("Deuteronomy", 34, "Dt"), ("Joshua", 24, "Jos"), ("Judges", 21, "Jg"), ("Ruth", 4, "Rt"),
    ("1 Samuel", 31, "1 S"), ("2 Samuel", 24, "2 S"), ("1 Kings", 22, "1 K"), ("2 Kings", 25, "2 K"),
    ("1 Chronicles", 29, "1 Ch"), ("2 Chronicles", 36, "2 Ch"), ("Ezra", 10, "Ezr"), ("Nehemiah", 13, "Ne"),
    ("Tobit", 14, "Tb"), ("Judith", 16, "Jdt"), ("Esther", 10, "Est"), ("1 Maccabees", 16, "1 M"),
    ("2 Maccabees", 15, "2 M"), ("Job", 42, "Jb"), ("Psalms", 150, "Ps"), ("Proverbs", 31, "Pr"),
    ("Ecclesiastes", 12, "Qo"), ("Song of Songs", 8, "Sg"), ("Wisdom", 19, "Ws"), ("Sirach", 51, "Si"),
    ("Isaiah", 66, "Is"), ("Jeremiah", 52, "Jr"), ("Lamentations", 5, "Lm"), ("Baruch", 5, "Ba"),
    ("Ezekiel", 48, "Ezk"), ("Daniel", 12, "Dn"), ("Hosea", 14, "Ho"), ("Joel", 3, "Jl"), ("Amos", 9, "Am"),
    ("Obadiah", 1, "Ob"), ("Jonah", 4, "Jon"), ("Micah", 7, "Mi"), ("Nahum", 3, "Na"), ("Habakkuk", 3, "Hab"),
    ("Zephaniah", 3, "Zp"), ("Haggai", 2, "Hg"), ("Zechariah", 14, "Zc"), ("Malachi", 4, "Ml"),
    ("Matthew", 28, "Mt"), ("Mark", 16, "Mk"), ("Luke", 24, "Lk"), ("John", 21, "Jn"), ("Acts", 28, "Ac"),
    ("Romans", 16, "Rm"), ("1 Corinthians", 16, "1 Co"), ("2 Corinthians", 13, "2 Co"), ("Galatians", 6, "Ga"),
    ("Ephesians", 6, "Ep"), ("Philippians", 4, "Ph"), ("Colossians", 4, "Col"), ("1 Thessalonians", 5, "1 Th"),
    ("2 Thessalonians", 3, "2 Th"), ("1 Timothy", 6, "1 Tm"), ("2 Timothy", 4, "2 Tm"), ("Titus", 3, "Tt"),
    ("Philemon", 1, "Phm"), ("Hebrews", 13, "Heb"), ("James", 5, "Jm"), ("1 Peter", 5, "1 P"), ("2 Peter", 3, "2 P"),
    ("1 John", 5, "1 Jn"), ("2 John", 1, "2 Jn"), ("3 John", 1, "3 Jn"), ("Jude", 1, "Jude"), ("Revelation", 22, "Rv")]
COLORS = ["#8E3B46", "#2E5E8C", "#3C7A3E", "#7A5C1E"]
# (book, chapter): verses of placeholder text; the demo chapters have six verses each.
DEMO = [("Genesis", 1), ("Genesis", 2), ("Genesis", 3), ("Psalms", 1), ("Matthew", 1), ("John", 1)]
WORDS = ["light", "garden", "river", "mountain", "bread", "lamp"]
HIGHLIGHTED = {("Genesis", 1, 2): "#FFD700", ("John", 1, 4): "#ADFF2F"}

path = os.path.join(os.path.dirname(os.path.abspath(__file__)), "jerusalem.db")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.execute("CREATE TABLE chapters (_id INTEGER PRIMARY KEY, title TEXT, num INTEGER, total_verse TEXT, color TEXT, short_title TEXT)")
# Columns 0-17 in this order: the highlights screen reads them by index.
db.execute("""CREATE TABLE texts (_id INTEGER PRIMARY KEY, chapter_id INTEGER, chapter_num INTEGER, position INTEGER,
    highlight TEXT, text TEXT, verse_text TEXT, book_name TEXT, short_title TEXT, chapter_label TEXT, heading TEXT,
    footnote TEXT, book_num INTEGER, note TEXT, bookmark_date TEXT, verse_number INTEGER, verse_html TEXT, bookmark TEXT)""")
ids = {}
for i, (name, chapters, short) in enumerate(BOOKS):
    book_id = 6630 + i
    ids[name] = (book_id, short, i + 1)
    verses = sum(6 for b, c in DEMO if b == name)
    db.execute("INSERT INTO chapters VALUES (?,?,?,?,?,?)", (book_id, name, chapters, str(verses), COLORS[i % 4], short))
for name, chapter in DEMO:
    book_id, short, num = ids[name]
    for verse in range(1, 7):
        plain = "Placeholder line %d of %s %d: a %s for the reader demo." % (verse, name, chapter, WORDS[verse - 1])
        html = "<p>" + plain + "</p>"
        color = HIGHLIGHTED.get((name, chapter, verse))
        db.execute("INSERT INTO texts (chapter_id, chapter_num, position, highlight, text, verse_text, book_name, short_title,"
                   " chapter_label, book_num, bookmark_date, verse_number, verse_html, bookmark) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                   (book_id, chapter, verse, color, html, plain, name, short, "Chapter %d" % chapter, num,
                    "January 01, 2025 09:00 AM" if color else None, verse, html, color))
db.execute("PRAGMA user_version = 9")
db.commit()
db.close()
