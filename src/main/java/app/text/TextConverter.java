/*
 * Rewrites text through fixed lookup tables whose keys and replacements all come from
 * StringHelper.decodeValue. convert cleans the input with literal and regex substitutions, then
 * maps it one UTF-16 unit at a time through convertChar. convertPairs does a similar cleanup, pads
 * newlines, and maps the text two units at a time through convertPair; if any pair fails it
 * returns a fallback string instead. On success both put a decoded prefix in front and strip a
 * decoded regex from the joined output. No state is kept between calls.
 */
package app.text;

import java.io.StringWriter;

import app.strings.StringHelper;

/**
 * Holds no fields, so each call depends only on its argument and on what StringHelper.decodeValue
 * returns.
 */
public class TextConverter {

    /**
     * Expects a non-null argument; a null text fails on the first replace with a
     * NullPointerException. An empty text skips the loop, so the result is just the decoded prefix
     * followed by nothing.
     */
    public static String convert(String text){
        // replace matches its argument literally, so regex metacharacters in the decoded value
        // have no special meaning in this removal.
        text = text.replace(StringHelper.decodeValue(""), "");
        // Unlike the line above, replaceAll reads the first decoded value as a regular expression
        // and the second as a replacement template, so a backslash or dollar sign in either
        // changes what is substituted; an invalid pattern throws PatternSyntaxException.
        text = text.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        // StringWriter's write declares no checked exception, so the loop needs no try block.
        StringWriter out = new StringWriter();
        for(int i = 0; i < text.length(); i++){
            // substring(i, i+1) takes one UTF-16 code unit, so a character outside the Basic
            // Multilingual Plane reaches convertChar as two separate halves of a surrogate pair,
            // each looked up on its own.
            out.write(convertChar(text.substring(i,i+1)));
        }
        // The prefix is added after the regex strip, so the strip only removes matches of the
        // decoded pattern from the mapped characters and never touches the prefix.
        return StringHelper.decodeValue("") + out.toString().replaceAll(StringHelper.decodeValue(""), "");
    }

    // Maps one character through the lookup table; characters with no entry are returned unchanged.
    public static String convertChar(String text){
        // Branches are tried top to bottom and only the first equal key wins, so if two keys
        // decoded to the same value the later branch could never be reached. A match replaces text
        // with the branch's literal, which is passed through decodeValue at the end; the caller
        // gets that decoded form, not the literal.
        if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            // The only branch with a non-empty literal; like the others it is decoded at the final
            // return rather than returned as written.
            text = "QSs=";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else {
            // Reached when no key matched; the input is compared against one more decoded value.
            if (!text.equals(StringHelper.decodeValue(""))){
                // Unmatched input returns here before the final decodeValue call, so it comes back
                // exactly as passed in.
                return text;
            }
            // Input equal to that last value is treated like a matched key with an empty literal
            // and falls through to the shared return.
            text = "";
        }

        // Every matched branch, and the equal case in the else, ends here; this is the single
        // place where a branch literal gets decoded.
        return StringHelper.decodeValue(text);
    }



    // Converts the text two characters at a time; if any pair fails, the fallback string is returned.
    public static String convertPairs(String text){
        // Same literal removal as in convert, done first so the regex steps below see text without
        // those occurrences.
        text = text.replace(StringHelper.decodeValue(""), "");
        // Regex removal; the decoded value is a pattern, so an invalid one throws
        // PatternSyntaxException here, outside the try block below, and that exception reaches the
        // caller instead of producing the fallback.
        text = text.replaceAll(StringHelper.decodeValue(""), "");
        // Regex substitution with a decoded replacement template, run after both removals, so
        // whatever it inserts is not taken out by them.
        text = text.replaceAll(StringHelper.decodeValue(""), StringHelper.decodeValue(""));
        // Doubling each newline makes it fill a whole pair: "ab\ncd" (length 5) becomes "ab\n\ncd"
        // (length 6) and splits into "ab", "\n\n", "cd". A newline at an odd offset still
        // straddles two pairs, as in "a\nbc" becoming "a\n\nbc" with pairs "a\n", "\nb" and a lone
        // "c".
        text = text.replaceAll("\n", "\n\n");
        StringWriter out = new StringWriter();
        // Steps by two, so the text must have even length after the cleanup above for every pair
        // to be complete.
        for(int i = 0; i < text.length(); i+=2){
            try{
                // On odd length the last substring(i, i+2) runs past the end and throws
                // StringIndexOutOfBoundsException; for length 5 the pairs at 0 and 2 succeed and
                // the one at 4 fails.
                out.write(convertPair(text.substring(i,i+2)));
            }
            catch (Exception e){
                // Any exception from a pair, whether from substring or from convertPair, discards
                // everything written so far and returns this decoded fallback alone, without the
                // prefix below.
                return StringHelper.decodeValue("");
            }
        }
        // Mirrors the end of convert: the decoded prefix goes in front and the decoded regex is
        // stripped from the mapped output only.
        return StringHelper.decodeValue("") + out.toString().replaceAll(StringHelper.decodeValue(""), "");
    }

    // Maps one two-character code through the lookup table; codes with no entry are returned unchanged.
    public static String convertPair(String text){
        // Receives exactly two code units from convertPairs. Uses the same first-match-wins chain
        // as convertChar, but each key is compared with the whole two-character string, so a key
        // that decodes to a single character can never equal it.
        if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decodeValue(""))){
            text = "";
        }
        else {
            // Mirrors convertChar: an unmatched pair returns as is, while a pair equal to this
            // last decoded value falls through and is decoded with an empty literal.
            if (!text.equals(StringHelper.decodeValue(""))){
                return text;
            }
            text = "";
        }
        // A matched pair's literal is decoded here; an exception thrown by decodeValue propagates
        // to convertPairs, which turns it into the fallback string.
        return StringHelper.decodeValue(text);
    }

}
