/*
 * Checks that MapUtils.getFloat reads the decimal that fastjson parsed from the JSON text and
 * returns it as a float.
 */
package com.veldefen.smart.heatpump.utils;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MapUtilsTest {

    @Test
    public void aDecimalFromJsonIsReadAsFloat() {
        JSONObject map = JSONObject.parseObject("{\"temperature\":25.5}");

        // A delta of 0 demands an exact match, which holds because 25.5 has an exact binary float
        // value.
        assertEquals(25.5f, MapUtils.getFloat("temperature", map), 0f);
    }
}
