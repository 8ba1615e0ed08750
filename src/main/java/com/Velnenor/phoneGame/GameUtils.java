/*
 * Turns each character of a number or string into a digit-image asset path, with the file prefix
 * chosen by font type.
 */
package com.Velnenor.phoneGame;

import java.util.ArrayList;

public class GameUtils
{

    /**
    * 按字体类型把数字转换成数字图片路径
    * @param type
    *            字体类型
    * @param num
    */
    public static ArrayList<String> getAssetUrl(int type, int num)
    {
        // Converts the int with Integer.toString, so a negative number also yields an entry for
        // "-". For example, (1, -5) gives number/a-.png and number/a5.png.
        return getAssetUrl(type, Integer.toString(num));
    }

    /**
     * Produces one path per character, in order. Type 9 with "12" gives number/p_1.png and
     * number/p_2.png, and an empty string gives an empty list.
     */
    public static ArrayList<String> getAssetUrl(int type, String str)
    {
        char[] arr = str.toCharArray();
        ArrayList<String> urlArr = new ArrayList<String>();
        for (char c : arr)
        {
            switch (type)
            {
                case 1:
                    urlArr.add("number/a" + c + ".png");
                    break;
                case 2:
                    urlArr.add("number/b" + c + ".png");
                    break;
                case 3:
                    urlArr.add("number/c" + c + ".png");
                    break;
                case 4:
                    urlArr.add("number/d" + c + ".png");
                    break;
                case 5:
                    urlArr.add("number/e" + c + ".png");
                    break;
                case 6:
                    urlArr.add("number/f" + c + ".png");
                    break;
                case 7:
                    urlArr.add("number/g" + c + ".png");
                    break;
                case 8:
                    urlArr.add("number/h" + c + ".png");
                    break;
                case 9:
                    urlArr.add("number/p_" + c + ".png");
                    break;
                case 10:
                    urlArr.add("number/p_" + c + "b.png");
                    break;
                case 11:
                    urlArr.add("number/i" + c + ".png");
                    break;
                // An unknown type falls back to the type-1 prefix.
                default:
                    urlArr.add("number/a" + c + ".png");
                    break;
            }

        }
        return urlArr;
    }

}
