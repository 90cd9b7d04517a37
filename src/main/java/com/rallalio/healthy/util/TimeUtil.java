/*
 * Formats milliseconds as hours:minutes:seconds with two-digit minutes and seconds; hours are
 * unpadded except zero, which gives "00".
 */
package com.rallalio.healthy.util;

public class TimeUtil {
    public  static  String getTime(int time){
        // The sub-second part is dropped; e.g. 3725000 becomes 3725 s, then 1 hour, 2 minutes and
        // 5 seconds, giving "1:02:05".
        time=time/1000;
        String  result = "00";//最后结果的格式为： 时:分:秒

        int hours = time / 3600;//时

        if(hours==0){

            result= "00:";

        }else {

            result = hours + ":";

        }

        time = time % 3600;

        int minutes= time / 60;//分

        if(minutes==0){

            result += "00:";

        }else {

            if(String.valueOf(minutes).length()==1){//一位数，则加上0 如1则变为01

                result += "0"+ minutes + ":";

            }else {

                result += minutes + ":";

            }

        }

        time = time % 60;//秒

        if(time==0){

            result += "00";

        }else{

            if(String.valueOf(time).length()==1){//一位数，则加上0 如1则变为01

                result += "0"+time;

            }else {

                result += time ;

            }

        }

        return result;
    }
}
