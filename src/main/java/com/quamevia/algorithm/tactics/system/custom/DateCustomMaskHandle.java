/*
 * Masks date values by running one Calendar through three configured algorithms, for year, month
 * and day, and can reverse string dates through the matching decrypt calls. handle accepts
 * java.sql.Date, java.sql.Timestamp and java.util.Date, and gives back the same kind it received.
 * It also accepts strings whose pattern DateFormatter can detect, and writes the result back in
 * that pattern. support parses the same inputs but accepts only years from 1970 on. bulid makes a
 * random date through DateAlgorithm.
 */
package com.quamevia.algorithm.tactics.system.custom;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.bean.MaskResultBean;
import com.quamevia.algorithm.logic.AlgorithmFactory;
import com.quamevia.algorithm.logic.DateAlgorithm;
import com.quamevia.algorithm.logic.IAlgorithm;
import com.quamevia.algorithm.tactics.system.AMaskHandle;
import com.quamevia.ui.date.DateFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DateCustomMaskHandle extends AMaskHandle {


    private static final long serialVersionUID = -6937069219663132031L;
    
    /**
     * These three algorithms mutate a shared Calendar in turn, so each one sees the changes made
     * by the ones before it.
     */
    private IAlgorithm<Calendar> maskYear;
    
    private IAlgorithm<Calendar> maskMonth;
    
    private IAlgorithm<Calendar> maskDay;
    
    public DateCustomMaskHandle(AlgorithmBean algorithmBean, List<Integer> custom) {
        super(algorithmBean);
        // custom must hold at least three entries, one per date part, or get throws
        // IndexOutOfBoundsException. An entry of 1 selects the factory's default for that part,
        // and any other number is passed to buildDate as the type itself.
        maskYear = AlgorithmFactory.buildDate(custom.get(0) == 1 ? AlgorithmFactory.DATE_YEAR_TYPE : custom.get(0));
        maskMonth = AlgorithmFactory.buildDate(custom.get(1) == 1 ? AlgorithmFactory.DATE_MONTH_TYPE : custom.get(1));
        maskDay = AlgorithmFactory.buildDate(custom.get(2) == 1 ? AlgorithmFactory.DATE_DAY_TYPE : custom.get(2));
    }
    
    @Override
    public MaskResultBean handle(Object value) {
        Calendar instance = Calendar.getInstance();
        // The SQL types extend java.util.Date, so they must be tested first. Otherwise a
        // java.sql.Date or Timestamp would fall into the java.util.Date branch and come back as a
        // plain java.util.Date.
        if (value instanceof java.sql.Date) {
            instance.setTime((java.sql.Date) value);
            mask(instance);
            // Rebuilding from the masked milliseconds keeps the caller's SQL type in the result.
            return new MaskResultBean(true, new java.sql.Date(instance.getTimeInMillis())) ;
        }else if (value instanceof java.sql.Timestamp){
            instance.setTime((java.sql.Timestamp) value);
            mask(instance);
            return new MaskResultBean(true, new java.sql.Timestamp(instance.getTimeInMillis()));
        }else if (value instanceof java.util.Date){
            instance.setTime((java.util.Date) value);
            mask(instance);
            return new MaskResultBean(true, instance.getTime());
        }else {
            try {
                // A null value becomes the text "null" and then goes through format detection like
                // any other string.
                String dataString = String.valueOf(value).trim();
                if (dataString.isEmpty()) {
                    // A blank input counts as success and is returned untouched rather than
                    // parsed.
                    return new MaskResultBean(true, value);
                }
                SimpleDateFormat sf = DateFormatter.getSimpleDateFormat(dataString);
                if (sf == null) {
                    // No recognised pattern means the value is reported as not masked, with the
                    // original kept.
                    return new MaskResultBean(false,value);
                }
                instance.setTime(sf.parse(dataString));
                mask(instance);
                // Formatting with the same detected SimpleDateFormat keeps the input's layout. A
                // value read as day-month-year is written back as day-month-year.
                return new MaskResultBean(true, sf.format(instance.getTime()));
            }catch (Exception e){
                return new MaskResultBean(false,value);
            }
        }
    }
    
    /**
     * The fixed order is year, then month, then day, and reHandle decrypts in the same order.
     */
    private void mask(Calendar instance) {
        maskYear.encrypt(instance, algorithmBean);
        maskMonth.encrypt(instance, algorithmBean);
        maskDay.encrypt(instance, algorithmBean);
    }
    
    @Override
    public MaskResultBean reHandle(Object value) {
        Calendar instance = Calendar.getInstance();
        try {
            String dataString = String.valueOf(value).trim();
            if (dataString.isEmpty()) {
                return new MaskResultBean(true, value);
            }
            // This method has no null check, unlike handle. An unrecognised pattern leads to an
            // exception on the next line, which the catch below turns into a failed result.
            SimpleDateFormat sf = DateFormatter.getSimpleDateFormat(dataString);
            instance.setTime(sf.parse(dataString));
            
            maskYear.decrypt(instance, algorithmBean);
            maskMonth.decrypt(instance, algorithmBean);
            maskDay.decrypt(instance, algorithmBean);
            return new MaskResultBean(true, sf.format(instance.getTime()));
        }catch (Exception e){
            return new MaskResultBean(false,value);
        }
    }
    
    @Override
    public int getType() {
        return 0;
    }
    
    @Override
    public boolean support(Object value) {
        // This method follows handle's type dispatch and parsing, but only to obtain a Calendar
        // for the year test.
        Calendar instance = Calendar.getInstance();
        if (value instanceof java.sql.Date) {
            instance.setTime((java.sql.Date) value);
        }else if (value instanceof java.sql.Timestamp){
            instance.setTime((java.sql.Timestamp) value);
        }else if (value instanceof java.util.Date){
            instance.setTime((java.util.Date) value);
        }else {
            try {
                String dataString = String.valueOf(value).trim();
                if (dataString.isEmpty()) {
                    return false;
                }
                SimpleDateFormat sf = DateFormatter.getSimpleDateFormat(dataString);
                if (sf == null) {
                    return false;
                }
                instance.setTime(sf.parse(dataString));
            }catch (Exception e){
                return false;
            }
        }
        // The year bound is inclusive: 1970-01-01 is supported and 1969-12-31 is not.
        return instance.get(Calendar.YEAR)>=1970;
    }
    
    @Override
    public MaskResultBean bulid() {
        // The Calendar starts at the current time and is handed to randomBulid as its working
        // instance.
        Calendar instance = Calendar.getInstance();
        return new MaskResultBean(true,DateAlgorithm.getInstance().randomBulid(instance,algorithmBean));
    }
}
