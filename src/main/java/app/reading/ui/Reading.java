/*
 * Plain data holder for one lectionary day, with helpers that build a list title and a short
 * preview text. Every field is public and may be null. The exception is day, which the full
 * constructor replaces with a fallback when given null.
 */
package app.reading.ui;


public final class Reading {
    public int id;
    public String day;
    public String lectionaryNumber;
    public String season;
    public String firstReading;
    public String responsorialPsalm;
    public String secondReading;
    public String alleluia;
    public String gospel;
    public String reflections;
    public String prayer;
    public String mysteries;

    /**
     * Example: day "Monday" with season "Lent" gives "Monday - Lent"; a null season gives just
     * "Monday"; a null day gives "Unknown Day".
     */
    public String getTitle() {
        String titleDay = (day != null) ? day : "Unknown Day";
        String seasonSuffix = (season != null) ? " - " + season : "";
        return titleDay + seasonSuffix;
    }

    /**
     * The gospel wins over the first reading, and an empty string counts as missing. So an empty
     * gospel with a non-empty first reading gives the first-reading snippet.
     */
    public String getSummary() {
        if (gospel != null && !gospel.isEmpty()) {
            return "Gospel: " + truncate(gospel); // Show a snippet of the gospel
        } else if (firstReading != null && !firstReading.isEmpty()) {
            return "First Reading: " + truncate(firstReading); // Show snippet of first reading
        }
        return "Daily Reading"; // Default if no readings are available
    }

    /**
     * Text of up to 100 characters comes back unchanged; a 150-character text becomes its first
     * 100 characters plus "...", 103 in all. A null argument throws NullPointerException, which
     * getSummary avoids by checking first.
     */
    public String truncate(String text) {
        int maxLength = 100;
        return text.length() <= maxLength ? text : text.substring(0, maxLength) + "...";
    }

    /**
     * Leaves every field at its default (null strings, id 0), so the fields can be filled in one
     * by one afterwards.
     */
    public Reading() {
    }

    public Reading(int id, String day, String lectionaryNumber, String season, String firstReading,
                   String responsorialPsalm, String secondReading, String alleluia, String gospel,
                   String prayer, String mysteries) {
        this.id = id;
        this.day = (day != null) ? day : "Unknown"; // Ensure day is never null
        this.lectionaryNumber = lectionaryNumber;
        this.season = season;
        this.firstReading = firstReading;
        this.responsorialPsalm = responsorialPsalm;
        this.secondReading = secondReading;
        this.alleluia = alleluia;
        this.gospel = gospel;
        // There is no reflections parameter; cursorToReading sets reflections afterwards.
        this.reflections = reflections;
        this.prayer = prayer;
        this.mysteries = mysteries;
    }
}
