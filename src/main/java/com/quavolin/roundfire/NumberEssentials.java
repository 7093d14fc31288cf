/*
 * Formats a double as a whole number with commas between groups of three digits. When sonek is
 * true it gives a short form instead, with a suffix from katsayilar and a comma as decimal mark.
 * newString turns Double.toString output, plain or scientific, into an integer digit string;
 * virgulEkle groups it; kucult counts the groups to pick the suffix and rounds the leading part.
 * The overloads taking basamak let the caller choose how many significant digits the short form
 * keeps, the others keep three.
 */
package com.quavolin.roundfire;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberEssentials {
    /**
     * Suffix per group of three digits beyond the first; the index is the comma count.
     */
    private static String[] katsayilar = {"","K","M","B","T","Qa","Qi","Sx","Sp","Oc","No","Dc","Uc"};

    public static void main(String[] args) {
        newString(5616626d,false);
       // Only this result is printed: 2.342135516516518E23 becomes 24 digits in eight groups after
       // the first, so it shortens to 234Sx.
       System.out.println(newString(2.342135516516518E23,true));
        newString(165165,false);
        newString(2354351,false);
        newString(25423532,false);
        newString(12312412352d,false);

    }

    public static String newString(double v,boolean sonek){
        String num = v + "";

        // Double.toString switches to scientific form from 1e7 up. The mantissa digits are padded
        // with zeros to exponent+1 digits, so 2.342135516516518E23 gives 16 digits plus 8 zeros,
        // or cut to exponent+1 digits, which drops the fraction: 1.23456789E7 gives 12345678.
        // Below 1e-3 (a negative exponent) only the fraction is there, so the digits are 0.
        if(num.contains("E")){
            // expand scientific notation into a plain digit string
            String[] snum = num.split("E");
            int t = Integer.parseInt(snum[1]);
            num = snum[0];
            num = num.replaceAll("\\.","");

            if(num.length()-1<t){
                int p = t - num.length()+1;
                for(int i = 0;i < p;i++){
                    num = num + "0";
                }
            }
            num = t<0 ? "0" : num.substring(0,t+1);

            num = virgulEkle(num);
            String kisa = kucult(num);
            if(sonek){
                return kisa;
            }else{
                return num;
            }
        }else{
            // Plain Double.toString output always has a decimal point, so cutting at it drops the
            // fraction: 165165.0 gives 165165.
            String num2 = num.substring(0,num.indexOf("."));
            num2 = virgulEkle(num2);
            num2 = kucult(num2);
            if(sonek){
                return num2;
            }else{
                // num2 now holds the short form, so the grouped integer is built again from num.
                num = virgulEkle(num.substring(0,num.indexOf(".")));
                return num;
            }
        }
    }

    /**
     * Same steps as newString(double, boolean), but the short form keeps basamak significant
     * digits, so 1234567 with basamak 4 gives 1,235M.
     */
    public static String newString(double v,boolean sonek,int basamak){
        String num = v + "";

        if(num.contains("E")){
            // expand scientific notation into a plain digit string
            String[] snum = num.split("E");
            int t = Integer.parseInt(snum[1]);
            num = snum[0];
            num = num.replaceAll("\\.","");

            if(num.length()-1<t){
                int p = t - num.length()+1;
                for(int i = 0;i < p;i++){
                    num = num + "0";
                }
            }
            num = t<0 ? "0" : num.substring(0,t+1);

            num = virgulEkle(num);
            String kisa = kucult(num,basamak);
            if(sonek){
                return kisa;
            }else{
                return num;
            }
        }else{
            String num2 = num.substring(0,num.indexOf("."));
            num2 = virgulEkle(num2);
            num2 = kucult(num2,basamak);
            if(sonek){
                return num2;
            }else{
                num = virgulEkle(num.substring(0,num.indexOf(".")));
                return num;
            }
        }
    }

    /**
     * Uses the comma count d as suffix index and puts a decimal point after the first group; the
     * scale is basamak minus the integer digits, so basamak significant digits remain.
     */
    private static String kucult(String num,int basamak){
        if(Double.parseDouble(num.replace(",","")) < 1000){
            return num;
        }
        int d=0;
        for(int i = 0; i < num.length();i++){
            if(num.charAt(i) == ','){
                d++;
            }
        }
        num = num.replace(",","");

        int siradaki = num.length()-3*d;
        String s1 = num.substring(0,siradaki);
        String s2 = num.substring(siradaki,num.length());
        s1 += "." + s2;
        BigDecimal bd = new BigDecimal(s1);
        bd = bd.setScale(basamak-bd.toString().split("\\.")[0].length(), RoundingMode.HALF_UP);
        // Rounding up to 1000, as 999,6K does, moves to the next suffix: 1,00M.
        if(bd.compareTo(BigDecimal.valueOf(1000))>=0){
            bd = bd.movePointLeft(3).setScale(basamak-1, RoundingMode.HALF_UP);
            d++;
        }
        return (bd.toString() + katsayilar[d]).replaceAll("\\.",",");
    }

    /**
     * Three-digit form: 1,234,567 becomes 1.234567 with d = 2, rounds to scale 3 - 1 = 2 and gives
     * 1,23M; values under 1000 come back unchanged.
     */
    private static String kucult(String num){
        if(Double.parseDouble(num.replace(",","")) < 1000){
            return num;
        }
        int d=0;
        for(int i = 0; i < num.length();i++){
            if(num.charAt(i) == ','){
                d++;
            }
        }
        num = num.replace(",","");

        int siradaki = num.length()-3*d;
        String s1 = num.substring(0,siradaki);
        String s2 = num.substring(siradaki,num.length());
        s1 += "." + s2;
        BigDecimal bd = new BigDecimal(s1);
        bd = bd.setScale(3-bd.toString().split("\\.")[0].length(), RoundingMode.HALF_UP);
        // As in the basamak version, a rounded 1000 moves up one suffix, here with two decimals.
        if(bd.compareTo(BigDecimal.valueOf(1000))>=0){
            bd = bd.movePointLeft(3).setScale(2, RoundingMode.HALF_UP);
            d++;
        }
        return (bd.toString() + katsayilar[d]).replaceAll("\\.",",");
    }

    /**
     * Puts a comma before every three digits from the right, (length - 1) / 3 in all: 1234567 gets
     * two, 1,234,567, and 123456 gets one, 123,456.
     */
    private static String virgulEkle(String num){
        int toplamA = num.length()/3;
        if(num.length()%3 == 0){
            toplamA--;
        }
        String finalSonuc = "";
        for(int i = 0;i < toplamA; i++){
            finalSonuc = "," + num.substring(num.length() - 3*(i+1),num.length() - 3*(i+1)+3) + finalSonuc;
        }
        num = num.substring(0,num.length()-3*toplamA) + finalSonuc;
        return num;
    }

}
