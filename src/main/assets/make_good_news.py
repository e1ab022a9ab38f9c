#!/usr/bin/env python3
"""Builds good_news.db for the Good News Bible screens: the tables and columns the app reads.
The verse text is placeholder text written for this project, not text of any Bible."""
import os, sqlite3

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "good_news.db")
# (title, short_title, colour, chapters, verses per chapter); titles match bible_gnb.db's book names.
BOOKS = [
    ("Ruth", "Ru", "#8B4513", 4, 4),
    ("Joel", "Jl", "#1565C0", 3, 5),
    ("Jonah", "Jon", "", 4, 3),
    ("Haggai", "Hg", "#2E7D32", 2, 4),
    ("Obadiah", "Ob", "", 1, 6),
]
WORDS = ["morning", "field", "road", "house", "river", "bread", "lamp", "gate", "seed", "harvest"]

if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute("CREATE TABLE chapters (_id INTEGER PRIMARY KEY, title TEXT, num INTEGER, total_verse TEXT, color TEXT, short_title TEXT)")
db.execute("CREATE TABLE texts (_id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_id INTEGER, chapter_num INTEGER, position INTEGER, text TEXT)")
for book_id, (title, short, colour, chapters, verses) in enumerate(BOOKS, start=1):
    db.execute("INSERT INTO chapters VALUES (?,?,?,?,?,?)", (book_id, title, chapters, str(chapters * verses), colour, short))
    for ch in range(1, chapters + 1):
        for v in range(1, verses + 1):
            word = WORDS[(book_id + ch + v) % len(WORDS)]
            text = f"Placeholder line {v} of {title} {ch}: the <b>{word}</b> stands here for the verse text."
            db.execute("INSERT INTO texts (chapter_id, chapter_num, position, text) VALUES (?,?,?,?)", (book_id, ch, v, text))
db.commit()
db.execute("VACUUM")
db.close()
