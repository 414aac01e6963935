/*
 * Mutable holder for one sample: background colour, icon, id and text colour as ints, five text
 * strings, and a boolean flag. Accessors only read and write fields with no checks, so until they
 * are set ints stay 0, strings null and the flag false. Getter and setter names do not match each
 * other or the fields.
 */
package com.seltador.wallpaper.creator;

public class TempValues {

    private int tempBgClr;
    private int tempImg;
    private int clrText;
    private int tempId;
    private String firstText;
    private String secondText;
    private String thirdText;
    private String fourthText;
    private String fifthText;
    private boolean isTmpImg;

    public int getSampleBGColor() {
        return tempBgClr;
    }

    public int getSampleID() {
        return tempId;
    }

    public int getSampleIcon() {
        return tempImg;
    }

    public String getFrstText() {
        return firstText;
    }

    public String getScdTxt() {
        return secondText;
    }

    /**
     * Returns thirdText, the value written by setThrdTxt.
     */
    public String thrdTxt() {
        return thirdText;
    }

    public String getFrthTxt() {
        return fourthText;
    }

    public String getFifthTxt() {
        return fifthText;
    }

    public int getClrTxt() {
        return clrText;
    }

    public boolean isTmpImg() {
        return isTmpImg;
    }

    /**
     * Sets the isTmpImg flag read by isTmpImg().
     */
    public void setTmpValue(boolean tmpImg) {
        isTmpImg = tmpImg;
    }


    public void setTmpBgCLr(int i) {
        tempBgClr = i;
    }

    public void setTmpId(int i) {
        tempId = i;
    }

    /**
     * Sets the int returned by getSampleIcon, not the isTmpImg flag.
     */
    public void setTmpImg(int i) {
        tempImg = i;
    }

    public void setFrstTxt(String i) {
        firstText = i;
    }

    public void setScnTxt(String i) {
        secondText = i;
    }

    public void setThrdTxt(String i) {
        thirdText = i;
    }

    public void setFrthTxt(String i) {
        fourthText = i;
    }

    public void setFiftTxt(String i) {
        fifthText = i;
    }


    public void setClrTxt(int i) {
        clrText = i;
    }
}
