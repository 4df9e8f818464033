/*
 * Holds the row texts of one wheel column, keeping the list it is given.
 */
package cn.com.valvovel.par.utils.custom.newwheel;

import java.util.List;

/**
 * 滚轮中一列的条目文字
 */
public class Wheel {

    private List<String> texts;

    public Wheel(List<String> texts) {
        this.texts = texts;
    }

    public List<String> getTexts() {
        return texts;
    }
}
