#!/usr/bin/env python3
"""Builds revised.db, the Revised Standard Version reader's prebuilt database (copied to
databases/ on first run by app.bible.ui3.BibleDatabaseHelper). Verse text is placeholder text
written for this project, not Bible text. Run: python3 make_revised.py (writes revised.db here)."""
import os
import sqlite3

# (_id, title, chapters) in canon order; _id and chapter counts match VerseItem.getChapterCount,
# titles match app.bible.progress.RevisedStandardProgressDbHelper.
BOOKS = [
    (10, "Genesis", 50), (20, "Exodus", 40), (30, "Leviticus", 27), (40, "Numbers", 36),
    (50, "Deuteronomy", 34), (60, "Joshua", 24), (70, "Judges", 21), (80, "Ruth", 4),
    (90, "1 Samuel", 31), (100, "2 Samuel", 24), (110, "1 Kings", 22), (120, "2 Kings", 25),
    (130, "1 Chronicles", 29), (140, "2 Chronicles", 36), (150, "Ezra", 10), (160, "Nehemiah", 13),
    (165, "1 Esdras", 9), (170, "Tobit", 14), (180, "Judith", 16), (190, "Esther", 10),
    (192, "Greek Esther", 10), (220, "Job", 42), (230, "Psalms", 150), (232, "Psalm 151", 1),
    (240, "Proverbs", 31), (250, "Ecclesiastes", 12), (260, "Song of Solomon", 8), (270, "Wisdom", 19),
    (280, "Sirach", 51), (290, "Isaiah", 66), (300, "Jeremiah", 52), (310, "Lamentations", 5),
    (315, "Letter of Jeremiah", 1), (320, "Baruch", 5), (323, "Song of the Three Young Men", 1),
    (325, "Susanna", 1), (330, "Ezekiel", 48), (340, "Daniel", 12), (345, "Bel and the Dragon", 1),
    (350, "Hosea", 14), (360, "Joel", 3), (370, "Amos", 9), (380, "Obadiah", 1), (390, "Jonah", 4),
    (400, "Micah", 7), (410, "Nahum", 3), (420, "Habakkuk", 3), (430, "Zephaniah", 3),
    (440, "Haggai", 2), (450, "Zechariah", 14), (460, "Malachi", 4), (462, "1 Maccabees", 16),
    (464, "2 Maccabees", 15), (466, "3 Maccabees", 7), (467, "4 Maccabees", 18), (468, "2 Esdras", 16),
    (469, "Prayer of Manasseh", 1), (470, "Matthew", 28), (480, "Mark", 16), (490, "Luke", 24),
    (500, "John", 21), (510, "Acts", 28), (520, "Romans", 16), (530, "1 Corinthians", 16),
    (540, "2 Corinthians", 13), (550, "Galatians", 6), (560, "Ephesians", 6), (570, "Philippians", 4),
    (580, "Colossians", 4), (590, "1 Thessalonians", 5), (600, "2 Thessalonians", 3),
    (610, "1 Timothy", 6), (620, "2 Timothy", 4), (630, "Titus", 3), (640, "Philemon", 1),
    (650, "Hebrews", 13), (660, "James", 5), (670, "1 Peter", 5), (680, "2 Peter", 3),
    (690, "1 John", 5), (700, "2 John", 1), (710, "3 John", 1), (720, "Jude", 1), (730, "Revelation", 22),
]
DEUTERO = {165, 170, 180, 192, 232, 270, 280, 315, 320, 323, 325, 345, 462, 464, 466, 467, 468, 469}
# Chapters that get placeholder verses: (book id, chapter, verse count).
FILLED = [(10, 1, 6), (10, 2, 5), (10, 3, 5), (20, 1, 4), (230, 1, 6), (230, 23, 4),
          (470, 1, 5), (470, 5, 6), (500, 1, 6), (730, 22, 4)]
WORDS = ["light", "water", "bread", "seed", "road", "song", "rain", "stone", "field", "lamp"]


def testament(book_id):
    if book_id in DEUTERO:
        return "Deuterocanon"
    return "New Testament" if book_id >= 470 else "Old Testament"


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    path = os.path.join(here, "revised.db")
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE chapters (_id INTEGER PRIMARY KEY, title TEXT, num INTEGER, total_verse TEXT,"
               " english TEXT, short_title TEXT, book_color TEXT)")
    # Column order matters: the search reads column 0 (chapter_id) and column 17 (title) of
    # SELECT *. Columns 11-16 carry the book's details beside each verse.
    db.execute("CREATE TABLE texts (chapter_id INTEGER, _id INTEGER PRIMARY KEY, chapter_num INTEGER,"
               " position INTEGER, text TEXT, highlight TEXT, bookmark TEXT, bookmark_date TEXT,"
               " book_name TEXT, position_id INTEGER, chapter_number_id TEXT, short_title TEXT,"
               " english TEXT, book_color TEXT, num INTEGER, total_verse TEXT, testament TEXT, title TEXT)")
    colors = {"Old Testament": "#FFB74D", "New Testament": "#4FC3F7", "Deuterocanon": "#AED581"}
    info = {}
    for book_id, title, chapters in BOOKS:
        verses = sum(n for b, c, n in FILLED if b == book_id)
        t = testament(book_id)
        info[book_id] = (title, chapters, str(verses), t, title[:4].strip(), colors[t])
        db.execute("INSERT INTO chapters VALUES (?,?,?,?,?,?,?)",
                   (book_id, title, chapters, str(verses), t, title[:4].strip(), colors[t]))
    for book_id, chapter, count in FILLED:
        title, chapters, verses, t, short, color = info[book_id]
        for verse in range(1, count + 1):
            word = WORDS[(chapter + verse) % len(WORDS)]
            text = (f"Placeholder verse {verse} of {title} {chapter}: a plain sample line about "
                    f"{word}, written for this app.")
            db.execute("INSERT INTO texts (chapter_id, chapter_num, position, text, short_title, english,"
                       " book_color, num, total_verse, testament, title) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                       (book_id, chapter, verse, text, short, t, color, chapters, verses, t, title))
    db.execute("PRAGMA user_version = 12")
    db.commit()
    db.close()


if __name__ == "__main__":
    main()
