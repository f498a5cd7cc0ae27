package com.belrador;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers shared by the whole library.
 */
public class Text {

    private static final String WHITE = " \t\n\r\f\u000B";

    /**
     * True for null or "".
     */
    public static boolean IsEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the string holds more than blanks.
     */
    public static boolean IsUsable(String str) {
        return str != null && !str.trim().isEmpty();
    }

    /**
     * True for printable ASCII, 0x20 to 0x7E.
     */
    public static boolean IsPrintable(char ch) {
        return ch >= 0x20 && ch <= 0x7E;
    }

    /**
     * True when every character is printable ASCII.
     */
    public static boolean IsPrintable(String str) {
        return str.chars().allMatch(ch -> IsPrintable((char) ch));
    }

    /**
     * True for a space, tab, line end, form feed or vertical tab.
     */
    public static boolean IsWhite(char ch) {
        return WHITE.indexOf(ch) != -1;
    }

    /**
     * True for null, "" or only white space.
     */
    public static boolean IsWhite(String str) {
        return str == null || str.chars().allMatch(ch -> IsWhite((char) ch));
    }

    /**
     * Split on a literal character; leading and inner empty fields are kept, trailing ones dropped.
     */
    public static String[] Split(String str, char chDelim) {
        return Split(str, String.valueOf(chDelim));
    }

    /**
     * Split on a literal delimiter; leading and inner empty fields are kept, trailing ones dropped.
     */
    public static String[] Split(String str, String sDelim) {
        return str.split(Pattern.quote(sDelim));
    }

    /**
     * Replace every occurrence of a literal text.
     */
    public static String ReplaceAll(String str, String sFind, String sReplace) {
        return str.replace(sFind, sReplace);
    }

    /**
     * Replace every occurrence of a character.
     */
    public static String ReplaceAll(String str, char chFind, char chReplace) {
        return str.replace(chFind, chReplace);
    }

    /**
     * Replace every occurrence of a literal text, ignoring case.
     */
    public static String ReplaceCaseless(String str, String sFind, String sReplace) {
        return Pattern.compile(Pattern.quote(sFind), Pattern.CASE_INSENSITIVE).matcher(str).replaceAll(Matcher.quoteReplacement(sReplace));
    }

    /**
     * Replace each character that is one of sChars with chReplace.
     */
    public static String ReplaceAnyOneOf(String str, String sChars, char chReplace) {
        StringBuilder sb = new StringBuilder(str.length());
        for (char ch : str.toCharArray()) {
            sb.append(sChars.indexOf(ch) == -1 ? ch : chReplace);
        }
        return sb.toString();
    }

    /**
     * True when the string holds any of the given characters.
     */
    public static boolean Contains(String str, byte[] aChars) {
        for (byte ch : aChars) {
            if (str.indexOf((char) ch) != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The longest common leading text, "" if none.
     */
    public static String GetCommonPrefix(String str1, String str2) {
        int ss = 0;
        while (ss < str1.length() && ss < str2.length() && str1.charAt(ss) == str2.charAt(ss)) {
            ss++;
        }
        return str1.substring(0, ss);
    }

    /**
     * The text after the first ch, "" when there is none.
     */
    public static String GetAfter(String str, char ch) {
        int iPos = str.indexOf(ch);
        return iPos == -1 ? "" : str.substring(iPos + 1);
    }

    /**
     * Letters only; other characters become spaces (bSpaces) or are dropped.
     */
    public static String MkAlpha(String str, boolean bSpaces) {
        return Keep(str, bSpaces, false);
    }

    /**
     * Letters and digits only; other characters become spaces (bSpaces) or are dropped.
     */
    public static String MkAlphaNumeric(String str, boolean bSpaces) {
        return Keep(str, bSpaces, true);
    }

    private static String Keep(String str, boolean bSpaces, boolean bDigits) {
        StringBuilder sb = new StringBuilder(str.length());
        for (char ch : str.toCharArray()) {
            if (Character.isLetter(ch) || (bDigits && Character.isDigit(ch))) {
                sb.append(ch);
            } else if (bSpaces) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Punctuation and control characters become spaces; with bSpacing, runs of spaces become one
     * and the ends are trimmed, leaving the words separated by single spaces.
     */
    public static String CleanWords(String str, boolean bSpacing) {
        String sResult = MkAlphaNumeric(str, true);
        if (bSpacing) {
            sResult = sResult.replaceAll(" +", " ").trim();
        }
        return sResult;
    }

    /**
     * Each white space or control character becomes a space, keeping the text on one line.
     */
    public static String MkWhite(String str) {
        StringBuilder sb = new StringBuilder(str.length());
        for (char ch : str.toCharArray()) {
            sb.append(Character.isWhitespace(ch) || Character.isISOControl(ch) ? ' ' : ch);
        }
        return sb.toString();
    }

    /**
     * CR LF line ends become LF.
     */
    public static String Dos2Unix(String str) {
        return str.replace("\r\n", "\n");
    }

    /**
     * Remove every tag, keeping the text between them.
     */
    public static String RemoveHtmlTags(String str) {
        return str.replaceAll("<[^>]*>", "");
    }

    /**
     * Strip the characters other than letters and digits from both ends.
     */
    public static String TrimPunct(String str) {
        int iStart = 0;
        int iEnd = str.length();
        while (iStart < iEnd && !Character.isLetterOrDigit(str.charAt(iStart))) {
            iStart++;
        }
        while (iEnd > iStart && !Character.isLetterOrDigit(str.charAt(iEnd - 1))) {
            iEnd--;
        }
        return str.substring(iStart, iEnd);
    }

    /**
     * CR and LF become the two-character escapes \r and \n, so the text fits on one line.
     */
    public static String EncodeNewlines(String str) {
        return str.replace("\r", "\\r").replace("\n", "\\n");
    }

    /**
     * The inverse of EncodeNewlines.
     */
    public static String DecodeNewlines(String str) {
        return str.replace("\\r", "\r").replace("\\n", "\n");
    }

    /**
     * Break the text between words into lines of at most iWidth characters; a longer word stands
     * on a line of its own.
     */
    public static String WordWrap(String str, int iWidth) {
        StringBuilder sb = new StringBuilder(str.length());
        int iLine = 0;
        for (String sWord : str.trim().split(" +")) {
            if (iLine > 0 && iLine + 1 + sWord.length() > iWidth) {
                sb.append('\n');
                iLine = 0;
            } else if (iLine > 0) {
                sb.append(' ');
                iLine++;
            }
            sb.append(sWord);
            iLine += sWord.length();
        }
        return sb.toString();
    }

    /**
     * The value right-justified in iWidth characters, padded before with chPad.
     */
    public static String PadBeforeField(int iValue, int iWidth, char chPad) {
        StringBuilder sb = new StringBuilder();
        sb.append(iValue);
        while (sb.length() < iWidth) {
            sb.insert(0, chPad);
        }
        return sb.toString();
    }

    /**
     * The number of non-overlapping occurrences of sPattern.
     */
    public static int TallyPattern(String str, String sPattern) {
        int iCount = 0;
        for (int iPos = str.indexOf(sPattern); iPos != -1; iPos = str.indexOf(sPattern, iPos + sPattern.length())) {
            iCount++;
        }
        return iCount;
    }

    /**
     * The lower-case character.
     */
    public static char ToLower(char ch) {
        return Character.toLowerCase(ch);
    }

    /**
     * Sort in place, ascending.
     */
    public static void Sort(String[] array) {
        Arrays.sort(array);
    }

    /**
     * One entry per non-blank line, trimmed.
     */
    public static String[] ParseTextBlocks(String str) {
        return Trimmed(str.split("\n"));
    }

    /**
     * One entry per paragraph (paragraphs are separated by blank lines), trimmed.
     */
    public static String[] ParseParagraphs(String str) {
        return Trimmed(str.split("\n\\s*\n"));
    }

    private static String[] Trimmed(String[] array) {
        List<String> list = new ArrayList<>();
        for (String str : array) {
            if (!str.trim().isEmpty()) {
                list.add(str.trim());
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Join the entries with sSep between them.
     */
    public static String MkString(String[] array, String sSep) {
        return String.join(sSep, array);
    }

    /**
     * Join the entries with sSep between them.
     */
    public static String ToString(String[] array, String sSep) {
        return MkString(array, sSep);
    }

    /**
     * Split on a literal separator; trailing empty fields are dropped.
     */
    public static String[] FromString(String str, String sSep) {
        return Split(str, sSep);
    }
}
