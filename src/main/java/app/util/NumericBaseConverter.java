/*
 * Converts number strings between bases as text: decimal to and from binary, and binary to and
 * from octal and hexadecimal. Each method returns an empty string for empty input and a decoded
 * value when the input fails a decoded regular expression. Apart from decimalToBinary, each method
 * splits the input at a decoded separator into integer and fractional parts and converts them
 * separately. Integer digits are grouped from the right and fraction digits from the left, and the
 * two results are joined with a decoded value.
 */
package app.util;

import android.annotation.SuppressLint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.strings.StringHelper;

/**
 * Has only static methods, so calls share no state.
 */
@SuppressLint("DefaultLocale")
public class NumericBaseConverter {

    /**
     * Decimal To Binary
     */
    public static String decimalToBinary(String Decimal)
    {
        if (Decimal.length() == 0) return "";
        Pattern pattern = Pattern.compile(StringHelper.decodeValue(""));
        Matcher matcher = pattern.matcher(Decimal);
        boolean matches = matcher.matches();
        if (!matches) return StringHelper.decodeValue("");
        double baseNum = Double.parseDouble(Decimal);
        double Paramedick;
        String Prefix = "";
        String Postfix = "";
        // The fractional part comes from the remainder modulo 1 and the integer part from a cast
        // to long, and each is converted on its own.
        Paramedick = baseNum % 1;
        long be = (long) baseNum;

        // Repeated division by 2 prepends each remainder; for example 5 gives remainders 1, 0, 1
        // and Prefix "101". A zero or negative integer part leaves Prefix empty.
        while(be>0)
        {
            Prefix = (be%2) + Prefix;
            be = be/2;
        }

        // Doubling exactly 48 times takes one bit each step and keeps the remainder, so 0.625
        // gives 1, 0, 1 and then zeros; the output always carries 48 fractional digits.
        for(int i = 0; i < 48; ++i)
        {
            int bit = (int)(Paramedick*2);
            Postfix = Postfix + bit;
            Paramedick = (Paramedick * 2) % 1;
        }
        if(Prefix.length()==0)Prefix = StringHelper.decodeValue("");
        return Prefix + StringHelper.decodeValue("") + Postfix;
    }

    /**
     * Binary To Decimal
     */
    public static String binaryToDecimal(String Binary)
    {
        if (Binary.length() == 0) return "";
        Pattern pattern = Pattern.compile(StringHelper.decodeValue(""));
        Matcher matcher = pattern.matcher(Binary);
        boolean matches = matcher.matches();
        if (!matches) return StringHelper.decodeValue("");

        char[] Prefix, Postfix = null;
        // Without the separator, the whole string is the integer part and the fraction comes from
        // a decoded value.
        int intV = Binary.indexOf(StringHelper.decodeValue(""));
        if (intV < 0)
        {
            Prefix = Binary.toCharArray();
            Postfix = StringHelper.decodeValue("").toCharArray();
        }
        else
        {
            Prefix = Binary.substring(0, intV).toCharArray();
            Postfix = Binary.substring(intV + 1, Binary.length()).toCharArray();
        }
        double decimalNumberPrefix = 0;
        double decimalNumberPostfix = 0;

        for (int i =0;i<Prefix.length;i++){
            // Each digit is weighted by 2 to the power of its distance from the right end, so
            // "101" gives 4 + 0 + 1 = 5.
            decimalNumberPrefix +=(Prefix[i]-'0')*Math.pow(2, Prefix.length-1-i);
        }


        for (int i =0;i<Postfix.length;i++){
            // Fraction digits carry weights of 1/2, 1/4 and so on, so "01" gives 0.25.
            decimalNumberPostfix +=(Postfix[i]-'0')*Math.pow(2, -1-i);
        }

        return String.format(StringHelper.decodeValue(""),(decimalNumberPrefix + decimalNumberPostfix));
    }

    /**
     * Octal To Binary
     */
    public static String octalToBinary(String Octal)
    {
        if (Octal.length() == 0) return "";
        Pattern pattern = Pattern.compile(StringHelper.decodeValue(""));
        Matcher matcher = pattern.matcher(Octal);
        boolean matches = matcher.matches();
        if (!matches) return StringHelper.decodeValue("");

        char[] Prefix, Postfix = null;
        int intV = Octal.indexOf(StringHelper.decodeValue(""));
        if (intV < 0)
        {
            Prefix = Octal.toCharArray();
            Postfix = StringHelper.decodeValue("").toCharArray();
        }
        else
        {
            Prefix = Octal.substring(0, intV).toCharArray();
            Postfix = Octal.substring(intV + 1, Octal.length()).toCharArray();
        }

        String Binary = "";
        String BinaryD = "";

        // every octal digit becomes three bits
        for (char singelD : Prefix) {
            // The digit value comes from its character code, and the three format arguments are
            // its 4s, 2s and 1s bits, so 6 gives 1, 1, 0.
            char digit = (char) (singelD - '0');
            Binary = Binary + String.format(StringHelper.decodeValue(""), digit / 4 % 2, digit / 2 % 2, digit % 2);
        }

        // Fraction digits are expanded the same way and appended in order.
        for (char singelD : Postfix) {
            char digit = (char) (singelD - '0');
            BinaryD = BinaryD + String.format(StringHelper.decodeValue(""), digit / 4 % 2, digit / 2 % 2, digit % 2);
        }

        return Binary + StringHelper.decodeValue("") + BinaryD;
    }

    /**
     * Binary To Octal
     */
    public static String binaryToOctal(String Binary) {
        if (Binary.length() == 0) return "";
        Pattern pattern = Pattern.compile(StringHelper.decodeValue(""));
        Matcher matcher = pattern.matcher(Binary);
        boolean matches = matcher.matches();
        if (!matches) return StringHelper.decodeValue("");

        char[] Prefix, Postfix = null;
        int intV = Binary.indexOf(StringHelper.decodeValue(""));
        if (intV < 0)
        {
            Prefix = Binary.toCharArray();
            Postfix = StringHelper.decodeValue("").toCharArray();
        }
        else
        {
            Prefix = Binary.substring(0, intV).toCharArray();
            Postfix = Binary.substring(intV + 1, Binary.length()).toCharArray();
        }
        String prefixOctal = "";
        String postfixOctal = "";
        // Bits are grouped in threes from the right, and missing high bits count as 0. For example
        // "1011" gives 011 = 3, then 1 = 1, so "13".
        for (int i = Prefix.length - 1; i >= 0; i -= 3) {
            int decimal = Prefix[i] - '0';
            decimal += (i - 1 >= 0) ? (Prefix[i - 1] - '0') * 2 : 0;
            decimal += (i - 2 >= 0) ? (Prefix[i - 2] - '0') * 4 : 0;
            prefixOctal = String.valueOf(decimal) + prefixOctal;
        }

        // Bits are grouped in threes from the left, and a short last group is padded with 0 on the
        // right, so "1" gives 4.
        for (int a = 0; a < Postfix.length; a += 3) {
            int b = (Postfix[a] - '0') * 4;
            b += (a + 1 < Postfix.length) ? (Postfix[a + 1] - '0') * 2 : 0;
            b += (a + 2 < Postfix.length) ? (Postfix[a + 2] - '0') * 1 : 0;

            postfixOctal = postfixOctal + String.valueOf(b);
        }
        return prefixOctal + StringHelper.decodeValue("") + postfixOctal;
    }

    /**
     * Hexadecimal To Binary
     */
    public static String hexToBinary(String Hex) {
        if (Hex.length() == 0) return "";
        Pattern pattern = Pattern.compile(StringHelper.decodeValue(""));
        Matcher matcher = pattern.matcher(Hex);
        boolean matches = matcher.matches();
        if (!matches) return StringHelper.decodeValue("");

        char[] Prefix, Postfix = null;
        int intV = Hex.indexOf(StringHelper.decodeValue(""));
        if (intV < 0)
        {
            Prefix = Hex.toCharArray();
            Postfix = StringHelper.decodeValue("").toCharArray();
        }
        else
        {
            Prefix = Hex.substring(0, intV).toCharArray();
            Postfix = Hex.substring(intV + 1, Hex.length()).toCharArray();
        }

        String Binary = "";
        String BinaryD = "";

        // every hex digit becomes four bits
        for (char singelD : Prefix) {
            // Only uppercase A to F map to 10 to 15; any other character is read as a decimal
            // digit by subtracting '0'. The four arguments are the 8s, 4s, 2s and 1s bits, so 'B'
            // (11) gives 1, 0, 1, 1.
            char decimal = (singelD >= 'A' && singelD <= 'F') ? (char) (singelD - 'A' + 10) : (char) (singelD - '0');

            Binary = Binary + String.format(StringHelper.decodeValue(""), decimal / 8 % 2,
                    decimal / 4 % 2, decimal / 2 % 2, decimal % 2);
        }
        // Fraction digits expand the same way and are appended in order.
        for (char singelD : Postfix) {
            char decimal = (singelD >= 'A' && singelD <= 'F') ? (char) (singelD - 'A' + 10) : (char) (singelD - '0');

            BinaryD = BinaryD + String.format(StringHelper.decodeValue(""), decimal / 8 % 2,
                    decimal / 4 % 2, decimal / 2 % 2, decimal % 2);
        }
        return Binary + StringHelper.decodeValue("") + BinaryD;
    }

    /**
     * Binary To Hexadecimal
     */
    public static String binaryToHex(String Binary) {
        if (Binary.length() == 0) return "";
        Pattern pattern = Pattern.compile(StringHelper.decodeValue(""));
        Matcher matcher = pattern.matcher(Binary);
        boolean matches = matcher.matches();
        if (!matches) return StringHelper.decodeValue("");

        char[] Prefix, Postfix = null;
        int intV = Binary.indexOf(StringHelper.decodeValue(""));
        if (intV < 0)
        {
            Prefix = Binary.toCharArray();
            Postfix = StringHelper.decodeValue("").toCharArray();
        }
        else
        {
            Prefix = Binary.substring(0, intV).toCharArray();
            Postfix = Binary.substring(intV + 1, Binary.length()).toCharArray();
        }
        String prefixHex = "";
        String postfixHex = "";
        // Bits are grouped in fours from the right, so "11010" gives 1010 = 10 and then 1, which
        // yields "1A".
        for (int i = Prefix.length - 1; i >= 0; i -= 4) {
            int decimal = Prefix[i] - '0';
            decimal += (i - 1 >= 0) ? (Prefix[i - 1] - '0') * 2 : 0;
            decimal += (i - 2 >= 0) ? (Prefix[i - 2] - '0') * 4 : 0;
            decimal += (i - 3 >= 0) ? (Prefix[i - 3] - '0') * 8 : 0;

            // Values of 10 and above map to letters from 'A', and values below 10 map to digit
            // characters.
            char hex = (char) (decimal >= 10 ? ((decimal - 10) + 'A') : decimal + '0');
            prefixHex = String.valueOf(hex) + prefixHex;
        }

        // Bits are grouped in fours from the left, and a short final group is padded with zeros on
        // the right, so "11" gives 8 + 4 = 12, which becomes 'C'.
        for (int a = 0; a < Postfix.length; a += 4) {
            int b = (Postfix[a] - '0') * 8;
            b += (a + 1 < Postfix.length) ? (Postfix[a + 1] - '0') * 4 : 0;
            b += (a + 2 < Postfix.length) ? (Postfix[a + 2] - '0') * 2 : 0;
            b += (a + 3 < Postfix.length) ? (Postfix[a + 3] - '0') * 1 : 0;

            char hex = (char) (b >= 10 ? ((b - 10)  + 'A') : b + '0');
            postfixHex = postfixHex + String.valueOf(hex);
        }
        return prefixHex + StringHelper.decodeValue("") + postfixHex;
    }
}
