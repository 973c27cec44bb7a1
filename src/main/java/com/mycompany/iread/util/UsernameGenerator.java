/*
 * Produces new usernames by taking the next value from an injected Spring
 * DataFieldMaxValueIncrementer and returning it as decimal text.
 */
package com.mycompany.iread.util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.support.incrementer.DataFieldMaxValueIncrementer;
import org.springframework.stereotype.Component;

@Component("usernameGenerator")
public class UsernameGenerator {
	
	@Autowired
	private DataFieldMaxValueIncrementer userIncre;
	
	public String generateUsername(){
		return String.valueOf(userIncre.nextLongValue());
	}

}
