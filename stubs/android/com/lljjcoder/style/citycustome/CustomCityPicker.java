// Stand-in for the city picker's CustomCityPicker (not served by any registry here): the app only declares a field of it.
package com.lljjcoder.style.citycustome;

public class CustomCityPicker {
}
