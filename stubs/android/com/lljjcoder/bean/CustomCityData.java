// Stand-in for the city picker's CustomCityData (not served by any registry here): the app only declares lists of it.
package com.lljjcoder.bean;

public class CustomCityData {
}
