/*
 * Holds a recipe as a title plus category, ingredient and instruction arrays. The setters fill the
 * arrays by parsing text blocks. The class checks whether every part is present and renders the
 * whole recipe back into one text string.
 */
package com.belrador.recipe3;

import com.belrador.Text;

import java.io.Serializable;

public class BasicRecipe implements Serializable {


	public String sTitle = "";
	public String[] aCategories = new String[0];
	public String[] aIngredients = new String[0];
	public String[] aInstructions = new String[0];

	public BasicRecipe() {
	}

	/**
	 * Copies the array references only, so this recipe and ref share the same arrays. A null ref
	 * leaves the empty defaults in place.
	 */
	public BasicRecipe(BasicRecipe ref) {
		if (ref == null) {
			return;
		}
		this.sTitle = ref.sTitle;
		this.aCategories = ref.aCategories;
		this.aIngredients = ref.aIngredients;
		this.aInstructions = ref.aInstructions;
	}

	public static enum TextType {

		tt_Searchable
	};

	/**
	 * A recipe is complete only with a non-empty title and at least one entry in each of the three
	 * arrays.
	 */
	public boolean isComplete() {
		if (this.sTitle == null || this.sTitle.isEmpty()) {
			return false;
		}
		if (this.aCategories.length == 0 || this.aIngredients.length == 0 || this.aInstructions.length == 0) {
			return false;
		}
		return true;
	}

	public void setCategories(String sblock) {
		this.aCategories = Text.ParseTextBlocks(sblock);
	}

	public void setIngredients(String sblock) {
		this.aIngredients = Text.ParseTextBlocks(sblock);
	}

	public void setInstructions(String sblock) {
		this.aInstructions = Text.ParseParagraphs(sblock);
	}
	

	public boolean isNull(){
		return this.sTitle.equals("");
	}
	
	public void setTitle(String sTitle){
		this.sTitle = sTitle;
	}

	/**
	 * The switch has only a default branch, so every TextType gives the same layout: the title,
	 * the categories joined by ", ", one ingredient per line, then the instructions. Each part is
	 * separated from the next by a blank line, and instructions are also separated from each other
	 * by blank lines.
	 */
	public String toText(TextType tt) {
		StringBuilder sb = new StringBuilder();

		switch (tt) {
			default:
				sb.append(this.sTitle);
				sb.append("\n\n");
				sb.append(Text.MkString(this.aCategories, ", "));
				sb.append("\n\n");
				sb.append(Text.MkString(this.aIngredients, "\n"));
				sb.append("\n\n");
				sb.append(Text.MkString(this.aInstructions, "\n\n"));

		}

		return sb.toString();
	}
}
