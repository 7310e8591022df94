/*
 * Plain bean of descriptive text, a name, two URLs and five int values, set and read without
 * conversion. Unlike the other models in this package it does not implement Serializable, so Java
 * object serialization rejects it as-is.
 */
package com.dalmevex.art.data;

public class ArtsInfo {
	
	private String description;
	private String name;
	private String artsShareUrl;
	private String artsUrl;
	private int artsCounts;
	private int artsCollections;
	private int id;
	private int pv;
	/**
	 * isParise is an int, whereas the like flags in ArtsModel and ArtDetailModel are strings. It
	 * stays 0 until set.
	 */
	private int isParise;
	
	
	
	public int getArtsCollections() {
		return artsCollections;
	}
	public int getArtsCounts() {
		return artsCounts;
	}
	public String getArtsShareUrl() {
		return artsShareUrl;
	}
	public String getArtsUrl() {
		return artsUrl;
	}
	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
	public int getIsParise() {
		return isParise;
	}
	public String getName() {
		return name;
	}
	public int getPv() {
		return pv;
	}
	public void setArtsCollections(int artsCollections) {
		this.artsCollections = artsCollections;
	}
	public void setArtsCounts(int artsCounts) {
		this.artsCounts = artsCounts;
	}
	public void setArtsShareUrl(String artsShareUrl) {
		this.artsShareUrl = artsShareUrl;
	}
	public void setArtsUrl(String artsUrl) {
		this.artsUrl = artsUrl;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsParise(int isParise) {
		this.isParise = isParise;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPv(int pv) {
		this.pv = pv;
	}
	
	
	
}
