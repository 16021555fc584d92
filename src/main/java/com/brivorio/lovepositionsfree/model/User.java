/*
 * Persists one user profile row in the users table and reports each missing field by throwing
 * UserDataNotAvailableException; isValid folds those checks into a boolean.
 */
package com.brivorio.lovepositionsfree.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "users")
public class User {
	@DatabaseField(columnName="_id", id = true)
	private int id;
	@DatabaseField
	String name;
	@DatabaseField
	String location;
	/**
	 * Stored as the enum's ordinal, so reordering Gender constants changes what saved rows mean.
	 */
	@DatabaseField(dataType = DataType.ENUM_INTEGER)
	Gender gender;
	/**
	 * 0 marks an unset birth value; getBirth treats it as missing.
	 */
	@DatabaseField
	int birth = 0;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() throws UserDataNotAvailableException {
		if(name == null || "".equals(name))
			throw new UserDataNotAvailableException();
		return name;
	}
	/**
	 * Returns the raw value, which may be null or empty.
	 */
	public String getNameWithoutException(){
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLocation() throws UserDataNotAvailableException {
		if(location == null || "".equals(location))
			throw new UserDataNotAvailableException();
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public Gender getGender() throws UserDataNotAvailableException {
		if(gender == null)
			throw new UserDataNotAvailableException();
		return gender;
	}
	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public int getBirth() throws UserDataNotAvailableException {
		if(birth == 0)
			throw new UserDataNotAvailableException();

		return birth;
	}

	public void setBirth(int birth) {
		this.birth = birth;
	}

	/**
	 * Valid only when all four fields are set; the first missing one ends the check.
	 */
	public boolean isValid() {
		try {
			this.getName();
			this.getGender();
			this.getBirth();
			this.getLocation();
			return true;
		} catch (UserDataNotAvailableException e) {
			return false;
		}
	}
	
	public class UserDataNotAvailableException extends Exception{
		private static final long serialVersionUID = 1L;
		
	}
}
