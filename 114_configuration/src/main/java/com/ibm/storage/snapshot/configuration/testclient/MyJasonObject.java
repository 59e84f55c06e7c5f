/*
 * A simple bean for the test JSON and XML endpoints. The three-argument constructor sets first
 * name, last name and number, and also builds a list holding the same three values as strings.
 * toString renders the object as pretty-printed JSON with Jackson, and XmlRootElement lets it be
 * written as XML too.
 */
package com.ibm.storage.snapshot.configuration.testclient;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MyJasonObject{
    

    private String firstName;
    private String lastName;
    private int number;
    /**
     * Set only by the three-argument constructor; the no-argument constructor, which JAXB binding
     * needs, leaves it null, and no setter exists.
     */
    private ArrayList<String>listAtr ; 
    

    // use fields and getter and setter methods
    public MyJasonObject(){
    
    }
    
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    
    public void setNumber(int number) {
        this.number = number;
    }
    
    public String getFirstName() {
        return firstName;
    }
    public String getLastName() {
        return lastName;
    }
    public int getNumber() {
        return number;
    }
    public ArrayList <String> getListAtr(){
        return listAtr;
    }
    /**
     * For ("A", "B", 7) the list becomes [A, B, 7].
     */
    public MyJasonObject(String firstName , String lastName , int number) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.number = number ;
        listAtr = new ArrayList<String> () ; 
        listAtr.add(firstName);
        listAtr.add(lastName);
        listAtr.add(Integer.toString(number));
    }
    
    /**
     * Jackson serializes through the public getters, so the output holds firstName, lastName,
     * number and listAtr; on a JsonProcessingException the trace is printed and the empty string
     * is returned.
     */
    public String toString() {
        String ret = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            ret = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return ret ; 
    }

}
