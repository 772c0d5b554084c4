/*
 * Manual driver. main starts one thread that calls test 500 times, 5 seconds apart. test builds a
 * ten-column sample row, passes it in a list to Mask.mask, and prints the text read from a local
 * file plus the JSON of the list after the call.
 */
package com.quamevia.origin.client.test;

import com.alibaba.fastjson.JSON;
import com.quamevia.origin.client.Mask;
import com.quamevia.origin.client.util.Log4jUtil;
import com.pelbevia.dip.cascade.datafile.bean.ColumnData;
import com.pelbevia.dip.cascade.datafile.bean.RowData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Test {

	public static void main(String[] args) {
		testThread();
	}

	private static void test() {
		System.out.println("test START");
		String fileReader = fileReader();
		// Each ColumnData holds one name/value pair, and the row takes the whole list of columns.
		RowData<ColumnData> rowData = new RowData<>() ;
		List<ColumnData> arrayList = new ArrayList<>() ;
		ColumnData e = new ColumnData() ;
		e.setName("name"); e.setValue("王小明"); arrayList.add(e);
		ColumnData e1 = new ColumnData() ;
		e1.setName("phone"); e1.setValue("13800000000"); arrayList.add(e1);
		ColumnData e2 = new ColumnData() ;
		e2.setName("idCard"); e2.setValue("110101199001010000"); arrayList.add(e2);
		ColumnData e3 = new ColumnData() ;
		e3.setName("bankCard"); e3.setValue("6200000000000000000"); arrayList.add(e3);
		ColumnData e4 = new ColumnData() ;
		e4.setName("email"); e4.setValue("user@mail.example"); arrayList.add(e4);
		ColumnData e5 = new ColumnData() ;
		e5.setName("dt"); e5.setValue("2010-02-28 00:39:15"); arrayList.add(e5);
		ColumnData e6 = new ColumnData() ;
		e6.setName("luanxu"); e6.setValue("123456"); arrayList.add(e6);
		ColumnData e7 = new ColumnData() ;
		e7.setName("add"); e7.setValue("abc"); arrayList.add(e7);
		ColumnData e8 = new ColumnData() ;
		e8.setName("hanzi"); e8.setValue("示例公司"); arrayList.add(e8);
		ColumnData e9 = new ColumnData() ;
		e9.setName("suiji"); e9.setValue("abcdefg"); arrayList.add(e9);
		rowData.setColumns(arrayList);
		List<RowData<ColumnData>> list = new ArrayList<>() ;
		list.add(rowData);
		Mask mask = new Mask();
		mask.mask("省数据中心111","税务数据中心","省数据中心/税务数据中心", "user", list);
		// The "before" text is the file's contents, not the row's values before masking.
		String maskBefore = "origin seed before:" +fileReader;
		// The same list is serialized after the call, so it shows whatever values the call left in
		// the rows.
		String maskAfter = "origin seed  after:" + JSON.toJSONString(list);
		System.out.println(maskBefore);
		System.out.println(maskAfter);
		System.out.println("test END");
	}
	
	private static void testThread() {
		Log4jUtil.info("test START");
		// The result is discarded here, and each test call reads the file again.
		fileReader();
		// A bound of 1 starts a single thread, named "test-http-0".
		for(int i=0;i< 1;i++) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					for(int j=0;j< 500;j++) {
						test();
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			},"test-http-"+i).start();
		}
		// Logged right after the thread starts, not when it finishes.
		Log4jUtil.info("test END");
	}
	
    /**
     * Lines are joined with no separator, using the platform default charset. A read error is
     * printed, and whatever was read so far, possibly an empty string, is returned. The reader is
     * closed in finally whenever it was opened.
     */
    private static String fileReader(){
		File file = new File("D:/origin/test.txt"); 
		StringBuffer sb = new StringBuffer();
        BufferedReader br = null;  
        try {  
        	br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
        	String temp = null;  
            while ((temp = br.readLine()) != null) {  
                sb.append(temp);
            }
        } catch (Exception e) {  
            e.printStackTrace();
        }finally {
        	try {
        		if (br != null) {  
        			br.close();  
        		}
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }
		return sb.toString();
	}
}
