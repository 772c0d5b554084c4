/*
 * Generates a random street address from the Address lists and ignores both the input value and
 * the bean. decrypt returns null, and randomBulid simply calls encrypt with an empty string.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.Address;

import java.util.List;
import java.util.Random;

public class AddressAlgorithm implements IAlgorithm<String> {
    /**
     * Eager singleton; every caller shares its one Random.
     */
    private static AddressAlgorithm instance = new AddressAlgorithm();
    private Random rand = new Random();

    private AddressAlgorithm() {
    }

    public static AddressAlgorithm getInstance() {
        return instance;
    }

    @Override
    public String encrypt(String value, AlgorithmBean algorithmBean) {
        List<String> cityList = Address.getCityList();
        List<String> countyList = Address.getCountyList();
        List<String> streetList = Address.getStreetList();
        List<String> gardenList = Address.getGardenList();

        StringBuilder street = new StringBuilder();
        // Each list must be non-empty, because Random.nextInt(0) throws IllegalArgumentException.
        street.append(cityList.get(rand.nextInt(cityList.size())));
        street.append(countyList.get(rand.nextInt(countyList.size())));
        street.append(streetList.get(rand.nextInt(streetList.size())));
        // pos is 0 one time in four, which selects garden, unit 1-10, floor 1-30 and number 1-2.
        // Otherwise the form is number 1-1024, unit 1-10 and floor 1-30.
        int pos = rand.nextInt(4);
        if (pos == 0) {
            street.append(gardenList.get(rand.nextInt(gardenList.size())));
            street.append((rand.nextInt(10) + 1) + "单元");
            street.append((rand.nextInt(30) + 1) + "楼");
            street.append((rand.nextInt(2) + 1) + "号");
        } else {
            street.append((rand.nextInt(1024) + 1) + "号");
            street.append((rand.nextInt(10) + 1) + "单元");
            street.append((rand.nextInt(30) + 1) + "楼");
        }

        return street.toString();
    }

    @Override
    public String decrypt(String value, AlgorithmBean algorithmBean) {
        return null;
    }

    @Override
    public String randomBulid(String value, AlgorithmBean algorithmBean) {
        return encrypt("", algorithmBean);
    }

}
