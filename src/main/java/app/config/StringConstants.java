/*
 * Holds three shared string constants, each computed once by StringHelper.decodeValue when the
 * class initializes.
 */
package app.config;

import app.strings.StringHelper;

public class StringConstants {
    public static final String firstConstant = StringHelper.decodeValue("");
    public static final String secondConstant = StringHelper.decodeValue("");
    public static final String thirdConstant = StringHelper.decodeValue("");
}
