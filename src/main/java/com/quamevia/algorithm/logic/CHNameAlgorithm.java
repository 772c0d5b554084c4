/*
 * Masks a Chinese name by moving its surname and each given-name character to the entry shiftNum
 * positions further on in the CHName lists, and decrypt moves them back. The surname step returns
 * how many characters it consumed, and the given-name step starts at that offset. Given-name
 * characters missing from the list are passed to ChineseAlgorigthm one at a time. The input must
 * have at least one character, or the first substring call throws.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.resource.CHName;

import java.util.List;
import java.util.Random;

public class CHNameAlgorithm implements IAlgorithm<String>{
    private static CHNameAlgorithm instance = new CHNameAlgorithm();
    private Random rand = new Random();
    
    private CHNameAlgorithm() {}
    
    public static CHNameAlgorithm getInstance() {
        return instance;
    }

    @Override
    public String encrypt(String value, AlgorithmBean algorithmBean) {
        StringBuilder sBuilder = new StringBuilder();
        
        long key = algorithmBean.getShiftNum();
        int codeIndex = encryptFirstName(value, key, sBuilder);
        
        encryptSecondName(value, algorithmBean, sBuilder, key, codeIndex);
        
        return sBuilder.toString();
    }

    private void encryptSecondName(String value, AlgorithmBean algorithmBean, StringBuilder sBuilder,
            long key, int codeIndex) {
        List<String> secondNameString = CHName.getSecondNameString();
        String secondName = value.substring(codeIndex);
        for (int i=0; i < secondName.length(); i++) {
            String str = secondName.substring(i, i+1);
            int pos = -1;
            if ((pos = CHName.secondNameStringIndexOf(str)) != -1) {
                // Example: with a list of size 100 and key 4549, index 60 becomes (60+4549)%100 =
                // 9.
                pos = (int) ((pos + key) % secondNameString.size());
                sBuilder.append(secondNameString.get(pos));
            } else {
                // A character outside the list is masked by ChineseAlgorigthm using the same bean.
                sBuilder.append(ChineseAlgorigthm.getInstance().encrypt(str, algorithmBean));
            }
        }
    }

    private void decryptSecondName(String value, AlgorithmBean algorithmBean, StringBuilder sBuilder,
            long key, int codeIndex) {
        List<String> secondNameString = CHName.getSecondNameString();
        String secondName = value.substring(codeIndex);
        for (int i=0; i < secondName.length(); i++) {
            String str = secondName.substring(i, i+1);
            int pos = -1;
            if ((pos = CHName.secondNameStringIndexOf(str)) != -1) {
                // key is reduced modulo size before subtracting, so one added size is enough to
                // fix a negative result: 9 - 49 = -40, plus 100 gives 60 again.
                int index = pos - (int) (key % secondNameString.size());
                if (index < 0) {
                    index += secondNameString.size();
                }
                sBuilder.append(secondNameString.get(index));
            } else {
                sBuilder.append(ChineseAlgorigthm.getInstance().decrypt(str, algorithmBean));
            }
        }
    }

    private int encryptFirstName(String value, long key, StringBuilder sBuilder) {
        List<String> thName = CHName.getThName();
        String firstName = value.substring(0, 1);
        int codeIndex = 1;
        // A two-character surname is checked only when the name is longer than two characters, so
        // a two-character name is always read as one surname character plus one given character.
        if (value.length() > 2) {
            String substring = value.substring(0, 2);
            if (CHName.containsThName2Word(substring)) {
                firstName = substring;
                codeIndex = 2;
            }
        }
        if (codeIndex == 2) {
            List<String> thName2Word = CHName.getThName2Word();
            int indexOfFirstName = CHName.indexOfThName2Word(firstName);
            // A two-character surname that indexOfThName2Word cannot find is copied unchanged, as
            // is an unknown one-character surname.
            if (indexOfFirstName != -1) {
                sBuilder.append(thName2Word.get((int) ((indexOfFirstName + key) % thName2Word.size())));
            } else {
                sBuilder.append(firstName);
            }
        } else {
            int indexOfFirstName = CHName.indexOfThName(firstName);
            if (indexOfFirstName != -1) {
                sBuilder.append(thName.get((int) ((indexOfFirstName + key) % thName.size())));
            } else {
                sBuilder.append(firstName);
            }
        }
        return codeIndex;
    }
    
    private int decryptFirstName(String value, long key, StringBuilder sBuilder) {
        List<String> thName = CHName.getThName();
        String firstName = value.substring(0, 1);
        int codeIndex = 1;
        if (value.length() > 2) {
            String substring = value.substring(0, 2);
            if (CHName.containsThName2Word(substring)) {
                firstName = substring;
                codeIndex = 2;
                // Decrypt applies the same split rule to its own input and switches to the
                // two-character surname list.
                thName = CHName.getThName2Word();
            }
        }
        
        int indexOfFirstName = codeIndex == 2 ? CHName.indexOfThName2Word(firstName) : CHName.indexOfThName(firstName);
        if (indexOfFirstName != -1) {
            // Uses the same wrap as decryptSecondName.
            int index =  indexOfFirstName - (int) (key % thName.size());
            if (index < 0) {
                index += thName.size();
            }
            sBuilder.append(thName.get(index));
        } else {
            sBuilder.append(firstName);
        }
        return codeIndex;
    }

    @Override
    public String decrypt(String value, AlgorithmBean algorithmBean) {
        StringBuilder sBuilder = new StringBuilder();
        long key = algorithmBean.getShiftNum();
        int codeIndex = decryptFirstName(value, key, sBuilder);
        decryptSecondName(value, algorithmBean, sBuilder, key, codeIndex);
        return sBuilder.toString();
    }

    @Override
    public String randomBulid(String value, AlgorithmBean algorithmBean) {
        // Builds a one-character surname plus one or two given-name characters: abs is 0 or 1, and
        // the loop runs abs+1 times. The bean is never read, which is why main can pass null.
        StringBuilder sb = new StringBuilder();
        List<String> thName = CHName.getThName();
        sb.append(thName.get(rand.nextInt(thName.size())));
        int abs = rand.nextInt(2);
        List<String> secondNameString = CHName.getSecondNameString();
        for (int i = 0; i <= abs; i++) {
            sb.append(secondNameString.get(rand.nextInt(secondNameString.size())));
        }
        return sb.toString();
    }
    
    /**
     * Prints one randomly built name.
     */
    public static void main(String[] args) {
        System.out.println(CHNameAlgorithm.getInstance().randomBulid("", null));
    }
}
