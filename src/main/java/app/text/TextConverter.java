package app.text;

import java.io.StringWriter;

import app.strings.StringHelper;

public class TextConverter {

    public static String convert(String text){
        text = text.replace(StringHelper.decode(""), "");
        text = text.replaceAll(StringHelper.decode(""), StringHelper.decode(""));
        StringWriter out = new StringWriter();
        for(int i = 0; i < text.length(); i++){
            out.write(convertChar(text.substring(i,i+1)));
        }
        return StringHelper.decode("") + out.toString().replaceAll(StringHelper.decode(""), "");
    }

    // Maps one character through the lookup table; characters with no entry are returned unchanged.
    public static String convertChar(String text){
        if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "QSs=";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else {
            if (!text.equals(StringHelper.decode(""))){
                return text;
            }
            text = "";
        }

        return StringHelper.decode(text);
    }



    // Converts the text two characters at a time; if any pair fails, the fallback string is returned.
    public static String convertPairs(String text){
        text = text.replace(StringHelper.decode(""), "");
        text = text.replaceAll(StringHelper.decode(""), "");
        text = text.replaceAll(StringHelper.decode(""), StringHelper.decode(""));
        text = text.replaceAll("\n", "\n\n");
        StringWriter out = new StringWriter();
        for(int i = 0; i < text.length(); i+=2){
            try{
                out.write(convertPair(text.substring(i,i+2)));
            }
            catch (Exception e){
                return StringHelper.decode("");
            }
        }
        return StringHelper.decode("") + out.toString().replaceAll(StringHelper.decode(""), "");
    }

    // Maps one two-character code through the lookup table; codes with no entry are returned unchanged.
    public static String convertPair(String text){
        if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else if (text.equals(StringHelper.decode(""))){
            text = "";
        }
        else {
            if (!text.equals(StringHelper.decode(""))){
                return text;
            }
            text = "";
        }
        return StringHelper.decode(text);
    }

}
